/*
 * Gives typed access to the views of the activity_lang layout: a bar include wrapped in
 * InflateBarBinding and a RecyclerView named list. inflate creates the tree and hands its root to
 * bind. bind resolves bar first and list second, and stops at the first null lookup with a
 * NullPointerException that names that id.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.clit.mana.R;

import views.ViewLookup;

public final class ActivityLangBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InflateBarBinding bar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private ActivityLangBinding(@NonNull ConstraintLayout rootView, @NonNull InflateBarBinding bar,
      @NonNull RecyclerView list, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.bar = bar;
    this.list = list;
    this.main = main;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout parameters. When attachToParent is true
    // the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLangBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with this id was not found.
    int id;
    missingId: {
      id = R.id.bar;
      // Found as a plain View and then wrapped. Whatever InflateBarBinding.bind throws passes
      // straight out of this method, not through the missingId path.
      View bar = ViewLookup.findChildView(id, rootView);
      if (bar == null) {
        break missingId;
      }
      InflateBarBinding binding_bar = InflateBarBinding.bind(bar);

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewLookup.findChildView(id, rootView);
      if (list == null) {
        break missingId;
      }

      // No lookup is needed because main is the root itself, so main and rootView refer to one
      // object.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityLangBinding((ConstraintLayout) rootView, binding_bar, list, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
