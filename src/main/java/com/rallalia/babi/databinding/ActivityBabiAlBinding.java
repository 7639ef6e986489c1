/*
 * Binds the activity_babi_al layout's included bar and body FrameLayout, with the top-level
 * ConstraintLayout kept as both main and the root; unlike the other bar-bearing bindings here, the
 * bar is wrapped in InflateBarBinding rather than InflateBarWBinding.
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

public final class ActivityBabiAlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InflateBarBinding bar;

  @NonNull
  public final FrameLayout body;

  @NonNull
  public final ConstraintLayout main;

  private ActivityBabiAlBinding(@NonNull ConstraintLayout rootView, @NonNull InflateBarBinding bar,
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
  public static ActivityBabiAlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabiAlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; addView below performs it and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_babi_al, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabiAlBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the last looked-up ID as missing.
    int id;
    // bar is looked up before body, so when both are missing only bar is named in the exception.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, R.id.bar);
      if (bar == null) {
        break missingId;
      }
      // The nested binding, not the raw view, goes into the bar field.
      InflateBarBinding binding_bar = InflateBarBinding.bind(bar);

      id = R.id.body;
      FrameLayout body = ViewBindings.findChildViewById(rootView, R.id.body);
      if (body == null) {
        break missingId;
      }

      // Obtained by casting rootView, which the ID lookups never examine; a root of another class
      // throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityBabiAlBinding((ConstraintLayout) rootView, binding_bar, body, main);
    }
    // Uses the last ID assigned before the break, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
