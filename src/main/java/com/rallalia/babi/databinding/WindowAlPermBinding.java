/*
 * Holds typed references into one inflated window_al_perm layout: a LinearLayout root and thirteen
 * children, ImageViews, TextViews and two RelativeLayouts. Both inflate overloads inflate without
 * attaching and funnel into bind, which first casts the root into main and then resolves the
 * thirteen ids in a fixed order. The first lookup that returns null ends binding with a
 * NullPointerException naming that id; otherwise the private constructor receives every view and
 * the final fields never change afterwards.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clit.mana.R;

import t1.a_2;

public final class WindowAlPermBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself, so main and getRoot refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView wAlClose;

  @NonNull
  public final ImageView wAlDetect;

  @NonNull
  public final TextView wAlDetectDesc;

  @NonNull
  public final TextView wAlDetectGrant;

  @NonNull
  public final TextView wAlDetectTitle;

  @NonNull
  public final RelativeLayout wAlRlDetect;

  @NonNull
  public final RelativeLayout wAlRlShowTop;

  @NonNull
  public final ImageView wAlShowTop;

  @NonNull
  public final TextView wAlShowTopDesc;

  @NonNull
  public final TextView wAlShowTopGrant;

  @NonNull
  public final TextView wAlShowTopTitle;

  @NonNull
  public final ImageView wAlTopBg;

  @NonNull
  public final TextView wTitle;

  private WindowAlPermBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull ImageView wAlClose, @NonNull ImageView wAlDetect, @NonNull TextView wAlDetectDesc,
      @NonNull TextView wAlDetectGrant, @NonNull TextView wAlDetectTitle,
      @NonNull RelativeLayout wAlRlDetect, @NonNull RelativeLayout wAlRlShowTop,
      @NonNull ImageView wAlShowTop, @NonNull TextView wAlShowTopDesc,
      @NonNull TextView wAlShowTopGrant, @NonNull TextView wAlShowTopTitle,
      @NonNull ImageView wAlTopBg, @NonNull TextView wTitle) {
    this.rootView = rootView;
    this.main = main;
    this.wAlClose = wAlClose;
    this.wAlDetect = wAlDetect;
    this.wAlDetectDesc = wAlDetectDesc;
    this.wAlDetectGrant = wAlDetectGrant;
    this.wAlDetectTitle = wAlDetectTitle;
    this.wAlRlDetect = wAlRlDetect;
    this.wAlRlShowTop = wAlRlShowTop;
    this.wAlShowTop = wAlShowTop;
    this.wAlShowTopDesc = wAlShowTopDesc;
    this.wAlShowTopGrant = wAlShowTopGrant;
    this.wAlShowTopTitle = wAlShowTopTitle;
    this.wAlTopBg = wAlTopBg;
    this.wTitle = wTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowAlPermBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent, so no parent layout params are generated for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowAlPermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params; attaching happens through addView so that
    // bind always receives the inflated root rather than the parent. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.window_al_perm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowAlPermBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException while id is still unassigned; that compiles because the exception
      // leaves the block and id is never read.
      LinearLayout main = (LinearLayout) rootView;

      // From here each lookup sets id first, which is what lets the code after the block name the
      // view that was missing.
      id = R.id.w_al_close;
      ImageView wAlClose = (ImageView) a_2.a(id, rootView);
      if (wAlClose == null) {
        break missingId;
      }

      id = R.id.w_al_detect;
      ImageView wAlDetect = (ImageView) a_2.a(id, rootView);
      if (wAlDetect == null) {
        break missingId;
      }

      id = R.id.w_al_detect_desc;
      TextView wAlDetectDesc = (TextView) a_2.a(id, rootView);
      if (wAlDetectDesc == null) {
        break missingId;
      }

      id = R.id.w_al_detect_grant;
      TextView wAlDetectGrant = (TextView) a_2.a(id, rootView);
      if (wAlDetectGrant == null) {
        break missingId;
      }

      id = R.id.w_al_detect_title;
      TextView wAlDetectTitle = (TextView) a_2.a(id, rootView);
      if (wAlDetectTitle == null) {
        break missingId;
      }

      id = R.id.w_al_rl_detect;
      RelativeLayout wAlRlDetect = (RelativeLayout) a_2.a(id, rootView);
      if (wAlRlDetect == null) {
        break missingId;
      }

      id = R.id.w_al_rl_show_top;
      RelativeLayout wAlRlShowTop = (RelativeLayout) a_2.a(id, rootView);
      if (wAlRlShowTop == null) {
        break missingId;
      }

      id = R.id.w_al_show_top;
      ImageView wAlShowTop = (ImageView) a_2.a(id, rootView);
      if (wAlShowTop == null) {
        break missingId;
      }

      id = R.id.w_al_show_top_desc;
      TextView wAlShowTopDesc = (TextView) a_2.a(id, rootView);
      if (wAlShowTopDesc == null) {
        break missingId;
      }

      id = R.id.w_al_show_top_grant;
      TextView wAlShowTopGrant = (TextView) a_2.a(id, rootView);
      if (wAlShowTopGrant == null) {
        break missingId;
      }

      id = R.id.w_al_show_top_title;
      TextView wAlShowTopTitle = (TextView) a_2.a(id, rootView);
      if (wAlShowTopTitle == null) {
        break missingId;
      }

      id = R.id.w_al_top_bg;
      ImageView wAlTopBg = (ImageView) a_2.a(id, rootView);
      if (wAlTopBg == null) {
        break missingId;
      }

      id = R.id.w_title;
      TextView wTitle = (TextView) a_2.a(id, rootView);
      if (wTitle == null) {
        break missingId;
      }

      // Positional arguments with repeated types, e.g. wAlDetectDesc, wAlDetectGrant and
      // wAlDetectTitle are all TextViews, so the order must follow the constructor exactly or
      // views end up swapped without a compile error.
      return new WindowAlPermBinding((LinearLayout) rootView, main, wAlClose, wAlDetect,
          wAlDetectDesc, wAlDetectGrant, wAlDetectTitle, wAlRlDetect, wAlRlShowTop, wAlShowTop,
          wAlShowTopDesc, wAlShowTopGrant, wAlShowTopTitle, wAlTopBg, wTitle);
    }
    // Example: if the tenth lookup, w_al_show_top_grant, yields null, id holds
    // R.id.w_al_show_top_grant here and the last three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
