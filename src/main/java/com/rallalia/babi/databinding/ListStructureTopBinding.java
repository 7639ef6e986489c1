/*
 * Holds typed references into one inflated list_structure_top layout: a LinearLayout root with an
 * ImageView, a FrameLayout and three TextViews. inflate builds the view tree without attaching,
 * adds it to the parent only on request, and hands the root to bind. bind looks the children up by
 * id one at a time and aborts with a NullPointerException naming the first id whose lookup
 * returned null.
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

public final class ListStructureTopBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Holds the root itself rather than a child, so it refers to the same object as rootView.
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

  private ListStructureTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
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
  public static ListStructureTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater generates no parent layout params for the root, and the result
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStructureTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.clit.mana.R.layout.list_structure_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStructureTopBinding bind(@NonNull View rootView) {
    int id;
    // Every break follows an assignment to id, so id is definitely assigned when control reaches
    // the throw below.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) a_2.a(id, rootView);
      if (icon == null) {
        break missingId;
      }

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

      // Argument order must match the constructor: next, structureDesc and structureTitle are all
      // TextViews, so a swap would still compile.
      return new ListStructureTopBinding((LinearLayout) rootView, icon, main, nativeAd, next,
          structureDesc, structureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
