/*
 * Binds the activity_app layout's included bar and its body FrameLayout to fields, with the
 * top-level ConstraintLayout exposed both as main and through getRoot; inflate produces the tree
 * and bind looks each child up in order.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.clit.mana.R;

public final class ActivityAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InflateBarWBinding bar;

  @NonNull
  public final FrameLayout body;

  @NonNull
  public final ConstraintLayout main;

  private ActivityAppBinding(@NonNull ConstraintLayout rootView, @NonNull InflateBarWBinding bar,
      @NonNull FrameLayout body, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.bar = bar;
    this.body = body;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; the addView below does it, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the last looked-up ID as missing.
    int id;
    // id tracks the lookup in progress: if bar is missing, body is never searched and the message
    // names bar.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, R.id.bar);
      if (bar == null) {
        break missingId;
      }
      // The bar field holds this nested binding, not the found view itself.
      InflateBarWBinding binding_bar = InflateBarWBinding.bind(bar);

      id = R.id.body;
      FrameLayout body = ViewBindings.findChildViewById(rootView, R.id.body);
      if (body == null) {
        break missingId;
      }

      // Taken by casting the root, which is never searched by ID; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityAppBinding((ConstraintLayout) rootView, binding_bar, body, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
