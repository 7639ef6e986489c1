/*
 * Wraps one inflated list_structure layout, a LinearLayout root holding an ImageView, a
 * FrameLayout and three TextViews, in typed final references. inflate always inflates detached,
 * optionally adds the root to the parent, then passes it to bind. bind resolves the children by id
 * in declaration order and either returns a new instance or throws a NullPointerException naming
 * the first id whose lookup came back null.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sg.bigo.ads.R;

import t1.a_2;

public final class ListStructureBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Not a child: bind fills it with the root itself, so main and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final FrameLayout nativeAd;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView structureDesc;

  @NonNull
  public final TextView structureTitle;

  private ListStructureBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout main, @NonNull FrameLayout nativeAd, @NonNull TextView next,
      @NonNull TextView structureDesc, @NonNull TextView structureTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.main = main;
    this.nativeAd = nativeAd;
    this.next = next;
    this.structureDesc = structureDesc;
    this.structureTitle = structureTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStructureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStructureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; when attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(com.clit.mana.R.layout.list_structure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStructureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) a_2.a(id, rootView);
      if (icon == null) {
        break missingId;
      }

      // No lookup is needed because main is the root; a root of another type throws
      // ClassCastException here, after the icon lookup has already run.
      LinearLayout main = (LinearLayout) rootView;

      id = com.clit.mana.R.id.native_ad;
      FrameLayout nativeAd = (FrameLayout) a_2.a(id, rootView);
      if (nativeAd == null) {
        break missingId;
      }

      id = com.clit.mana.R.id.next;
      TextView next = (TextView) a_2.a(id, rootView);
      if (next == null) {
        break missingId;
      }

      id = com.clit.mana.R.id.structure_desc;
      TextView structureDesc = (TextView) a_2.a(id, rootView);
      if (structureDesc == null) {
        break missingId;
      }

      id = com.clit.mana.R.id.structure_title;
      TextView structureTitle = (TextView) a_2.a(id, rootView);
      if (structureTitle == null) {
        break missingId;
      }

      return new ListStructureBinding((LinearLayout) rootView, icon, main, nativeAd, next,
          structureDesc, structureTitle);
    }
    // id still holds the value set before the failing lookup, e.g. com.clit.mana.R.id.next when
    // next was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
