/*
 * Binds the inflate_su_m layout, with a LinearLayout root, to an icon image, a title text and a
 * trailing image named next. Both inflate overloads go through bind, which checks the children one
 * by one. It either returns a fully populated binding or throws with the resource name of the
 * first child that was null. IDs come from two R classes: the icon's from the imported one, the
 * layout's and the other children's from com.clit.mana.R.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sg.bigo.ads.R;

import t1.a_2;

public final class InflateSuMBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView moduleTitle;

  @NonNull
  public final ImageView next;

  private InflateSuMBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout main, @NonNull TextView moduleTitle, @NonNull ImageView next) {
    this.rootView = rootView;
    this.icon = icon;
    this.main = main;
    this.moduleTitle = moduleTitle;
    this.next = next;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateSuMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateSuMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID is fully qualified because the imported R here belongs to a different package
    // than this layout.
    View root = inflater.inflate(com.clit.mana.R.layout.inflate_su_m, parent, false);
    // The caller must pass a non-null parent when attachToParent is true, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateSuMBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported below.
    int id;
    missingId: {
      // This ID is taken from the imported R class, unlike module_title and next below, so the
      // name in any error message carries that other package.
      id = R.id.icon;
      ImageView icon = (ImageView) a_2.a(id, rootView);
      if (icon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the icon check, so a missing icon is reported
      // before any ClassCastException on a wrong root type.
      LinearLayout main = (LinearLayout) rootView;

      id = com.clit.mana.R.id.module_title;
      TextView moduleTitle = (TextView) a_2.a(id, rootView);
      if (moduleTitle == null) {
        break missingId;
      }

      id = com.clit.mana.R.id.next;
      ImageView next = (ImageView) a_2.a(id, rootView);
      if (next == null) {
        break missingId;
      }

      return new InflateSuMBinding((LinearLayout) rootView, icon, main, moduleTitle, next);
    }
    // getResourceName turns the saved integer ID into package:type/entry text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
