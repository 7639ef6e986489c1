/*
 * Binds the web screen's layout: a ConstraintLayout root holding an included bar, wrapped in its
 * own InflateBarBinding, and a WebView named w. inflate builds the tree and passes it to bind,
 * which checks the children in order and throws a NullPointerException naming the first missing
 * id.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.clit.mana.R;

import viewutil.ViewBindings;

public final class ActivityWebBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InflateBarBinding bar;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView w;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull InflateBarBinding bar,
      @NonNull ConstraintLayout main, @NonNull WebView w) {
    this.rootView = rootView;
    this.bar = bar;
    this.main = main;
    this.w = w;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, and attaching is done by addView. A null parent
    // with attachToParent=true throws there.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labelled block: a failed lookup breaks out with id still set, and success returns from
    // inside.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildView(R.id.bar, rootView);
      if (bar == null) {
        break missingId;
      }
      // The included bar is bound before the WebView is looked up, so any exception from the
      // nested bind surfaces first.
      InflateBarBinding binding_bar = InflateBarBinding.bind(bar);

      // The root is cast between the two lookups, so a non-ConstraintLayout root throws
      // ClassCastException before the WebView is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.w;
      WebView w = (WebView) ViewBindings.findChildView(R.id.w, rootView);
      if (w == null) {
        break missingId;
      }

      return new ActivityWebBinding((ConstraintLayout) rootView, binding_bar, main, w);
    }
    // Only reached after a break. id names whichever of bar or w was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
