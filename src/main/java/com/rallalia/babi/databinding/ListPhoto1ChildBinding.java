/*
 * Binds the list_photo1_child layout, a ConstraintLayout holding a photo image and a photo_num
 * text. bind resolves both children and wraps them with the root, and this holder has no main
 * alias.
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

import t1.a_2;

/**
 * Holds a {@link ConstraintLayout} root and its UI components.
 *
 * <p>To access the root use {@link #getRoot()} or {@link #getRootView()}.
 */
public final class ListPhoto1ChildBinding {
  /**
   * Typed ConstraintLayout; bind casts the root only after both lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView photoNum;

  private ListPhoto1ChildBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView photo,
      @NonNull TextView photoNum) {
    this.rootView = rootView;
    this.photo = photo;
    this.photoNum = photoNum;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ListPhoto1ChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned row is the root, then adds it to parent only when
   * attachToParent is true.
   */
  @NonNull
  public static ListPhoto1ChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_photo1_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPhoto1ChildBinding bind(@NonNull View rootView) {
    int id;
    // Two checks run, photo and then photo_num; id keeps the last one tried so the exception below
    // can name the failing child.
    missingId: {
      id = R.id.photo;
      ImageView photo = (ImageView) a_2.a(id, rootView);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_num;
      TextView photoNum = (TextView) a_2.a(id, rootView);
      if (photoNum == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // have been found.
      return new ListPhoto1ChildBinding((ConstraintLayout) rootView, photo, photoNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
