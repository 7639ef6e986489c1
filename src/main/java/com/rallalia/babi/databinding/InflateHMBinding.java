/*
 * Holds typed references to the inflate_h_m layout: a LinearLayout root with an icon image, a
 * title text view and a second image view named next. inflate builds the view tree and bind
 * resolves the three children by id, throwing with the name of the first absent id.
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

public final class InflateHMBinding {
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

  private InflateHMBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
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
  public static InflateHMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateHMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from a different R class than the icon id used in bind. The inflater
    // does not attach, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(com.clit.mana.R.layout.inflate_h_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateHMBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) a_2.a(id, rootView);
      if (icon == null) {
        break missingId;
      }

      // The root itself serves as main, so there is no lookup or null check; a root that is not a
      // LinearLayout throws ClassCastException here.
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

      return new InflateHMBinding((LinearLayout) rootView, icon, main, moduleTitle, next);
    }
    // id still holds the lookup that failed. With icon present and module_title absent, the
    // message names module_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
