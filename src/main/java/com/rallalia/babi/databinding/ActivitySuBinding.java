/*
 * Binds the settings-style screen, whose layout includes other layouts: the about, lang and bar
 * ids point at subtrees that are wrapped in their own binding objects and not exposed as raw
 * views. bind finds each child, and for an included subtree it calls that binding's own bind at
 * once, before moving to the next id. A missing view ends the pass with a NullPointerException
 * naming its id. The root must be a ConstraintLayout, returned by getRoot and stored as main.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.clit.mana.R;

import viewutil.ViewBindings;

public final class ActivitySuBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view. about and lang share the InflateSuMBinding type but wrap two
   * separate subtrees.
   */
  @NonNull
  public final InflateSuMBinding about;

  @NonNull
  public final TextView app;

  /**
   * Another nested binding, of the bar layout, which the web screen's binding also uses.
   */
  @NonNull
  public final InflateBarBinding bar;

  @NonNull
  public final FrameLayout barEnd;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final InflateSuMBinding lang;

  @NonNull
  public final ConstraintLayout main;

  private ActivitySuBinding(@NonNull ConstraintLayout rootView, @NonNull InflateSuMBinding about,
      @NonNull TextView app, @NonNull InflateBarBinding bar, @NonNull FrameLayout barEnd,
      @NonNull ImageView icon, @NonNull InflateSuMBinding lang, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.about = about;
    this.app = app;
    this.bar = bar;
    this.barEnd = barEnd;
    this.icon = icon;
    this.lang = lang;
    this.main = main;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_su, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.about;
      View about = ViewBindings.findChildView(R.id.about, rootView);
      if (about == null) {
        break missingId;
      }
      // The included subtree is bound as soon as it is found. Any exception from the nested bind
      // reaches the caller unchanged, instead of this method's missing-view message.
      InflateSuMBinding binding_about = InflateSuMBinding.bind(about);

      id = R.id.app;
      TextView app = (TextView) ViewBindings.findChildView(R.id.app, rootView);
      if (app == null) {
        break missingId;
      }

      id = R.id.bar;
      View bar = ViewBindings.findChildView(R.id.bar, rootView);
      if (bar == null) {
        break missingId;
      }
      InflateBarBinding binding_bar = InflateBarBinding.bind(bar);

      id = R.id.bar_end;
      FrameLayout barEnd = (FrameLayout) ViewBindings.findChildView(R.id.bar_end, rootView);
      if (barEnd == null) {
        break missingId;
      }

      // This id is read from a different R class than the others. It is still stored in id first,
      // so a missing icon is reported by name like any other view.
      id = sg.bigo.ads.R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildView(sg.bigo.ads.R.id.icon, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lang;
      View lang = ViewBindings.findChildView(R.id.lang, rootView);
      if (lang == null) {
        break missingId;
      }
      // The lang subtree is bound the same way as about, giving a second, independent
      // InflateSuMBinding.
      InflateSuMBinding binding_lang = InflateSuMBinding.bind(lang);

      // main is the root itself. The cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivitySuBinding((ConstraintLayout) rootView, binding_about, app, binding_bar,
          barEnd, icon, binding_lang, main);
    }
    // Reached only by a break from the labelled block, and id then holds the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
