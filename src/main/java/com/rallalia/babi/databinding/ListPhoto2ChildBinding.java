/*
 * Wraps one inflated list_photo2_child layout, a ConstraintLayout root with two ImageViews and a
 * TextView, in typed final references. Both inflate overloads end in bind, which resolves the
 * children by id in a fixed order and either builds the instance or throws for the first id whose
 * lookup came back null.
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

public final class ListPhoto2ChildBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView photoNum;

  @NonNull
  public final ImageView photoSel;

  private ListPhoto2ChildBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView photo,
      @NonNull TextView photoNum, @NonNull ImageView photoSel) {
    this.rootView = rootView;
    this.photo = photo;
    this.photoNum = photoNum;
    this.photoSel = photoSel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPhoto2ChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPhoto2ChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent is passed only so the inflater can build layout params
    // for the root, and the addView below does the attaching. attachToParent true with a null
    // parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_photo2_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPhoto2ChildBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so whichever lookup breaks out leaves its own id for the
    // message; the success path returns from inside the block.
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

      id = R.id.photo_sel;
      ImageView photoSel = (ImageView) a_2.a(id, rootView);
      if (photoSel == null) {
        break missingId;
      }

      return new ListPhoto2ChildBinding((ConstraintLayout) rootView, photo, photoNum, photoSel);
    }
    // E.g. a null result for photo_num leaves id at R.id.photo_num, so the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
