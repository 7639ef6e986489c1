/*
 * Gives typed access to the views of the window_exit layout: a LinearLayout root holding delete,
 * desc, quit and title TextViews, a child LinearLayout main, a FrameLayout nativeAd, and two
 * ImageViews, windowExitClose and windowExitIcon. inflate builds the view tree and passes its root
 * to bind, which checks all eight children in a fixed order. bind throws on the first lookup that
 * returns null, so a built instance has every view present.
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

import com.clit.mana.R;

import t1.a_2;

public final class WindowExitBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView desc;

  /**
   * Unlike the root, this is a separate child found by R.id.main, so the root and main are
   * different views.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final FrameLayout nativeAd;

  @NonNull
  public final TextView quit;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView windowExitClose;

  @NonNull
  public final ImageView windowExitIcon;

  private WindowExitBinding(@NonNull LinearLayout rootView, @NonNull TextView delete,
      @NonNull TextView desc, @NonNull LinearLayout main, @NonNull FrameLayout nativeAd,
      @NonNull TextView quit, @NonNull TextView title, @NonNull ImageView windowExitClose,
      @NonNull ImageView windowExitIcon) {
    this.rootView = rootView;
    this.delete = delete;
    this.desc = desc;
    this.main = main;
    this.nativeAd = nativeAd;
    this.quit = quit;
    this.title = title;
    this.windowExitClose = windowExitClose;
    this.windowExitIcon = windowExitIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater, but attachment is done by hand so that the layout root
   * is returned. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static WindowExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowExitBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the eight lookups, so a break reports the first one that
    // failed. For example, if delete, desc and main are found but native_ad is not, the message
    // names native_ad and the later views are never checked.
    missingId: {
      id = R.id.delete;
      TextView delete = (TextView) a_2.a(R.id.delete, rootView);
      if (delete == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) a_2.a(R.id.desc, rootView);
      if (desc == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = (LinearLayout) a_2.a(R.id.main, rootView);
      if (main == null) {
        break missingId;
      }

      id = R.id.native_ad;
      FrameLayout nativeAd = (FrameLayout) a_2.a(R.id.native_ad, rootView);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.quit;
      TextView quit = (TextView) a_2.a(R.id.quit, rootView);
      if (quit == null) {
        break missingId;
      }

      // The title ID is taken from another package's R class, while every other ID here comes from
      // the app's own R class.
      id = sg.bigo.ads.R.id.title;
      TextView title = (TextView) a_2.a(sg.bigo.ads.R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.window_exit_close;
      ImageView windowExitClose = (ImageView) a_2.a(R.id.window_exit_close, rootView);
      if (windowExitClose == null) {
        break missingId;
      }

      id = R.id.window_exit_icon;
      ImageView windowExitIcon = (ImageView) a_2.a(R.id.window_exit_icon, rootView);
      if (windowExitIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of any other type throws
      // ClassCastException.
      return new WindowExitBinding((LinearLayout) rootView, delete, desc, main, nativeAd, quit,
          title, windowExitClose, windowExitIcon);
    }
    // This is reached only through a break, and it turns the failing ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
