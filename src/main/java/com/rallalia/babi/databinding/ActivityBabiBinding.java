/*
 * Gives typed access to the views of the activity_babi layout. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each required child by id, wraps the bar
 * child in an InflateBarWBinding, and throws NullPointerException naming the first id whose lookup
 * returns null. A built instance holds references and no other state.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.clit.mana.R;

import views.ViewLookup;

public final class ActivityBabiBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InflateBarWBinding bar;

  @NonNull
  public final FrameLayout body;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Only bind reaches this, and only once every lookup has succeeded, so none of the fields is
   * null.
   */
  private ActivityBabiBinding(@NonNull ConstraintLayout rootView, @NonNull InflateBarWBinding bar,
      @NonNull FrameLayout body, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.bar = bar;
    this.body = body;
    this.main = main;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater take layout parameters from parent
    // without adding the view. Attaching is done separately below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_babi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabiBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with this id was not found.
    int id;
    missingId: {
      id = R.id.bar;
      // id is set before each lookup so that the message after the block reports the lookup that
      // failed.
      View bar = ViewLookup.findChildView(id, rootView);
      if (bar == null) {
        break missingId;
      }
      InflateBarWBinding binding_bar = InflateBarWBinding.bind(bar);

      id = R.id.body;
      FrameLayout body = (FrameLayout) ViewLookup.findChildView(id, rootView);
      if (body == null) {
        break missingId;
      }

      // Same object as rootView. The cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityBabiBinding((ConstraintLayout) rootView, binding_bar, body, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
