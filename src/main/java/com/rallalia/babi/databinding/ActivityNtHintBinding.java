/*
 * Wraps the hint screen's layout in an object whose final fields hold its required child views, so
 * callers can reach each view without looking it up again. inflate builds the view tree and passes
 * it to bind. The constructor is private, so bind is the only way to get an instance. bind looks
 * the children up in field order and throws at the first one that is absent. The root must be a
 * ConstraintLayout, and getRoot and the main field both return it.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.clit.mana.R;

import viewutil.ViewBindings;

public final class ActivityNtHintBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView dialogNtAppDesc;

  @NonNull
  public final TextView dialogNtAppName;

  @NonNull
  public final ImageView dialogNtClose;

  @NonNull
  public final ImageView dialogNtLogo;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final ConstraintLayout main;

  private ActivityNtHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull TextView dialogNtAppDesc, @NonNull TextView dialogNtAppName,
      @NonNull ImageView dialogNtClose, @NonNull ImageView dialogNtLogo,
      @NonNull ImageView ivFinger, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.desc = desc;
    this.dialogNtAppDesc = dialogNtAppDesc;
    this.dialogNtAppName = dialogNtAppName;
    this.dialogNtClose = dialogNtClose;
    this.dialogNtLogo = dialogNtLogo;
    this.ivFinger = ivFinger;
    this.main = main;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNtHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNtHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, and attaching is done by the addView call below,
    // so parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_nt_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNtHintBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labelled block: a missing view breaks out to the code after it, while id still holds the
    // failed lookup's id. A complete pass returns from inside the block, so the throw below runs
    // only on failure.
    missingId: {
      id = R.id.desc;
      TextView desc = (TextView) ViewBindings.findChildView(R.id.desc, rootView);
      if (desc == null) {
        break missingId;
      }

      id = R.id.dialog_nt_app_desc;
      TextView dialogNtAppDesc = (TextView) ViewBindings.findChildView(R.id.dialog_nt_app_desc, rootView);
      if (dialogNtAppDesc == null) {
        break missingId;
      }

      id = R.id.dialog_nt_app_name;
      TextView dialogNtAppName = (TextView) ViewBindings.findChildView(R.id.dialog_nt_app_name, rootView);
      if (dialogNtAppName == null) {
        break missingId;
      }

      id = R.id.dialog_nt_close;
      ImageView dialogNtClose = (ImageView) ViewBindings.findChildView(R.id.dialog_nt_close, rootView);
      if (dialogNtClose == null) {
        break missingId;
      }

      id = R.id.dialog_nt_logo;
      ImageView dialogNtLogo = (ImageView) ViewBindings.findChildView(R.id.dialog_nt_logo, rootView);
      if (dialogNtLogo == null) {
        break missingId;
      }

      id = R.id.iv_finger;
      ImageView ivFinger = (ImageView) ViewBindings.findChildView(R.id.iv_finger, rootView);
      if (ivFinger == null) {
        break missingId;
      }

      // main is the same object as rootView. A root that is not a ConstraintLayout throws
      // ClassCastException here, after every child was found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityNtHintBinding((ConstraintLayout) rootView, desc, dialogNtAppDesc,
          dialogNtAppName, dialogNtClose, dialogNtLogo, ivFinger, main);
    }
    // Turns the numeric id into its resource name for the message, for example a name of the form
    // package:id/iv_finger when the finger image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
