/*
 * Binds the inflate_nt_sche_xxx_3 layout, with a LinearLayout root, to a button text, one
 * description text and a ProgressBar. The inflate overloads delegate to bind, which checks the
 * three children in order and builds the binding only when none is null. Otherwise it throws a
 * NullPointerException that names the first child that failed. The root view is exposed both by
 * getRoot and by the main field.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clit.mana.R;

import t1.a_2;

public final class InflateNtScheXxx3Binding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView ntBtn;

  @NonNull
  public final TextView ntDesc;

  @NonNull
  public final ProgressBar progressbar;

  private InflateNtScheXxx3Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull TextView ntBtn, @NonNull TextView ntDesc, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.main = main;
    this.ntBtn = ntBtn;
    this.ntDesc = ntDesc;
    this.progressbar = progressbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateNtScheXxx3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateNtScheXxx3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from the parent
    // without being added to it yet.
    View root = inflater.inflate(R.layout.inflate_nt_sche_xxx_3, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true while parent is null, so
      // callers that attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateNtScheXxx3Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported below.
    int id;
    // Each null result jumps past the return to the throw below; id is assigned before each check
    // so the message can name the failing child.
    missingId: {
      // No lookup is needed for main because it is the root; a root that is not a LinearLayout
      // fails this cast.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.nt_btn;
      TextView ntBtn = (TextView) a_2.a(id, rootView);
      if (ntBtn == null) {
        break missingId;
      }

      id = R.id.nt_desc;
      TextView ntDesc = (TextView) a_2.a(id, rootView);
      if (ntDesc == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = (ProgressBar) a_2.a(id, rootView);
      if (progressbar == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as main.
      return new InflateNtScheXxx3Binding((LinearLayout) rootView, main, ntBtn, ntDesc,
          progressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
