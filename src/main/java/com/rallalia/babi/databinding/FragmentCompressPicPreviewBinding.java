/*
 * Holds typed references to the views of the fragment_compress_pic_preview layout: a
 * ConstraintLayout root with a next button, current and final value texts, a description
 * container, two banner frames, a NestedScrollView and a ViewPager. Callers either build the tree
 * with inflate, which ends in bind, or hand an already inflated root straight to bind. bind passes
 * each required id with the root to a_2.a, casts the result and checks it for null, and calls the
 * private constructor only after all ten pass. Every field is therefore non-null and fixed once an
 * instance exists.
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
import androidx.viewpager.widget.ViewPager;

import com.clit.mana.R;

import t1.a_2;

public final class FragmentCompressPicPreviewBinding {
  /**
   * The exact View object given to bind, kept private and handed out through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView compPicFinalDesc;

  @NonNull
  public final TextView currentTag;

  @NonNull
  public final TextView currentValue;

  @NonNull
  public final TextView finalValue;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final FrameLayout flBannerContainer;

  /**
   * Obtained by its own id beneath the root, so in this layout it is a different view from the
   * ConstraintLayout root.
   */
  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final ConstraintLayout picDescContainer;

  @NonNull
  public final ViewPager viewpagerPreview;

  private FragmentCompressPicPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull TextView compPicFinalDesc, @NonNull TextView currentTag,
      @NonNull TextView currentValue, @NonNull TextView finalValue, @NonNull FrameLayout flBanner,
      @NonNull FrameLayout flBannerContainer, @NonNull NestedScrollView main,
      @NonNull ConstraintLayout picDescContainer, @NonNull ViewPager viewpagerPreview) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.compPicFinalDesc = compPicFinalDesc;
    this.currentTag = currentTag;
    this.currentValue = currentValue;
    this.finalValue = finalValue;
    this.flBanner = flBanner;
    this.flBannerContainer = flBannerContainer;
    this.main = main;
    this.picDescContainer = picDescContainer;
    this.viewpagerPreview = viewpagerPreview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompressPicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached and gets no layout params from a
    // container; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompressPicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, while parent, when given, still supplies layout params. The attaching is done by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_compress_pic_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompressPicPreviewBinding bind(@NonNull View rootView) {
    // id is set before each check, so after a break it names the view that came back null. Checks
    // run in field order and stop at the first failure: if current_tag and final_value were both
    // absent, only current_tag is reported.
    int id;
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = (TextView) a_2.a(id, rootView);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.comp_pic_final_desc;
      TextView compPicFinalDesc = (TextView) a_2.a(id, rootView);
      if (compPicFinalDesc == null) {
        break missingId;
      }

      id = R.id.current_tag;
      TextView currentTag = (TextView) a_2.a(id, rootView);
      if (currentTag == null) {
        break missingId;
      }

      id = R.id.current_value;
      TextView currentValue = (TextView) a_2.a(id, rootView);
      if (currentValue == null) {
        break missingId;
      }

      id = R.id.final_value;
      TextView finalValue = (TextView) a_2.a(id, rootView);
      if (finalValue == null) {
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

      id = R.id.pic_desc_container;
      ConstraintLayout picDescContainer = (ConstraintLayout) a_2.a(id, rootView);
      if (picDescContainer == null) {
        break missingId;
      }

      id = R.id.viewpager_preview;
      ViewPager viewpagerPreview = (ViewPager) a_2.a(id, rootView);
      if (viewpagerPreview == null) {
        break missingId;
      }

      // Reached only when all ten checks passed; casting rootView to ConstraintLayout throws
      // ClassCastException if the layout's root is of another type.
      return new FragmentCompressPicPreviewBinding((ConstraintLayout) rootView, btnNext,
          compPicFinalDesc, currentTag, currentValue, finalValue, flBanner, flBannerContainer, main,
          picDescContainer, viewpagerPreview);
    }
    // getResourceName returns the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/btn_next".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
