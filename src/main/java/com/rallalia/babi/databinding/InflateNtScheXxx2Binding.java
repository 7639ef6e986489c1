/*
 * Binds the inflate_nt_sche_xxx_2 layout, whose root is a RelativeLayout, to typed fields for a
 * button text, two description texts and a logo image. Both inflate overloads end in bind, so
 * every instance comes out of bind after all four children were non-null. A missing child throws
 * instead of giving a partly filled object. The root is held twice: privately as rootView for
 * getRoot, and publicly as main.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clit.mana.R;

import t1.a_2;

public final class InflateNtScheXxx2Binding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView ntBtn;

  @NonNull
  public final TextView ntDesc1;

  @NonNull
  public final TextView ntDesc2;

  @NonNull
  public final ImageView ntLogo;

  private InflateNtScheXxx2Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout main,
      @NonNull TextView ntBtn, @NonNull TextView ntDesc1, @NonNull TextView ntDesc2,
      @NonNull ImageView ntLogo) {
    this.rootView = rootView;
    this.main = main;
    this.ntBtn = ntBtn;
    this.ntDesc1 = ntDesc1;
    this.ntDesc2 = ntDesc2;
    this.ntLogo = ntLogo;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateNtScheXxx2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateNtScheXxx2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attachToRoot stays false so that adding the view is done by hand only when asked.
    View root = inflater.inflate(R.layout.inflate_nt_sche_xxx_2, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateNtScheXxx2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported below.
    int id;
    // A break leaves this labeled block with id still holding the child that came back null.
    // Checks run in field order, so if both nt_desc1 and nt_logo are absent, nt_desc1 is the one
    // reported.
    missingId: {
      // The root itself serves as main; this cast throws ClassCastException if the layout's root
      // is not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.nt_btn;
      TextView ntBtn = (TextView) a_2.a(id, rootView);
      if (ntBtn == null) {
        break missingId;
      }

      id = R.id.nt_desc1;
      TextView ntDesc1 = (TextView) a_2.a(id, rootView);
      if (ntDesc1 == null) {
        break missingId;
      }

      id = R.id.nt_desc2;
      TextView ntDesc2 = (TextView) a_2.a(id, rootView);
      if (ntDesc2 == null) {
        break missingId;
      }

      id = R.id.nt_logo;
      ImageView ntLogo = (ImageView) a_2.a(id, rootView);
      if (ntLogo == null) {
        break missingId;
      }

      return new InflateNtScheXxx2Binding((RelativeLayout) rootView, main, ntBtn, ntDesc1, ntDesc2,
          ntLogo);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like id/nt_desc1 rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
