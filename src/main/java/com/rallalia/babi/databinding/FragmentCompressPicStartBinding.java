/*
 * Binds the fragment_compress_pic_start layout: a ConstraintLayout root holding a button, before,
 * after and description texts, two banner frames, a NestedScrollView and a vertical_line View.
 * inflate builds the tree and delegates to bind, which checks the eight required ids in a fixed
 * order and only then calls the private constructor. An instance therefore never has a null public
 * field, and a layout lacking any of these views makes bind throw instead.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.clit.mana.R;

import t1.a_2;

public final class FragmentCompressPicStartBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView compPicStartAfter;

  @NonNull
  public final TextView compPicStartBefore;

  @NonNull
  public final TextView compPicStartDesc;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final FrameLayout flBannerContainer;

  @NonNull
  public final NestedScrollView main;

  /**
   * Typed only as View, matching bind, which stores this result without a cast.
   */
  @NonNull
  public final View verticalLine;

  private FragmentCompressPicStartBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull TextView compPicStartAfter, @NonNull TextView compPicStartBefore,
      @NonNull TextView compPicStartDesc, @NonNull FrameLayout flBanner,
      @NonNull FrameLayout flBannerContainer, @NonNull NestedScrollView main,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.btn = btn;
    this.compPicStartAfter = compPicStartAfter;
    this.compPicStartBefore = compPicStartBefore;
    this.compPicStartDesc = compPicStartDesc;
    this.flBanner = flBanner;
    this.flBannerContainer = flBannerContainer;
    this.main = main;
    this.verticalLine = verticalLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompressPicStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompressPicStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from returning the parent, so bind always receives the layout's own
    // root; a true attachToParent with a null parent would fail in addView.
    View root = inflater.inflate(R.layout.fragment_compress_pic_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompressPicStartBinding bind(@NonNull View rootView) {
    // Holds the id being checked so the code after the labelled block can report which lookup
    // returned null; when several are missing, the earliest in this order is the one named.
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = (TextView) a_2.a(id, rootView);
      if (btn == null) {
        break missingId;
      }

      id = R.id.comp_pic_start_after;
      TextView compPicStartAfter = (TextView) a_2.a(id, rootView);
      if (compPicStartAfter == null) {
        break missingId;
      }

      id = R.id.comp_pic_start_before;
      TextView compPicStartBefore = (TextView) a_2.a(id, rootView);
      if (compPicStartBefore == null) {
        break missingId;
      }

      id = R.id.comp_pic_start_desc;
      TextView compPicStartDesc = (TextView) a_2.a(id, rootView);
      if (compPicStartDesc == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout flBanner = (FrameLayout) a_2.a(id, rootView);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.fl_banner_container;
      FrameLayout flBannerContainer = (FrameLayout) a_2.a(id, rootView);
      if (flBannerContainer == null) {
        break missingId;
      }

      id = R.id.main;
      NestedScrollView main = (NestedScrollView) a_2.a(id, rootView);
      if (main == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = a_2.a(id, rootView);
      if (verticalLine == null) {
        break missingId;
      }

      // Only reached after all eight checks; the root cast throws ClassCastException for any root
      // that is not a ConstraintLayout.
      return new FragmentCompressPicStartBinding((ConstraintLayout) rootView, btn,
          compPicStartAfter, compPicStartBefore, compPicStartDesc, flBanner, flBannerContainer,
          main, verticalLine);
    }
    // Turns the numeric id into its resource name for the message, e.g. a missing vertical_line
    // ends the text with ":id/vertical_line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
