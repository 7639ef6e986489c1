/*
 * Binds the list_al_key_in layout, whose root is a ConstraintLayout, to a delete image, a plain
 * View named al_empty and a key text. Both inflate overloads delegate to bind, which checks the
 * children in the order delete, empty, key. bind builds the binding only if none is null and
 * otherwise throws naming the first one missing. The root is reachable both through getRoot and
 * the main field.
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

public final class ListAlKeyInBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alDel;

  @NonNull
  public final View alEmpty;

  @NonNull
  public final TextView alKey;

  @NonNull
  public final ConstraintLayout main;

  private ListAlKeyInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView alDel,
      @NonNull View alEmpty, @NonNull TextView alKey, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.alDel = alDel;
    this.alEmpty = alEmpty;
    this.alKey = alKey;
    this.main = main;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAlKeyInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAlKeyInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot is false; attaching is done by hand
    // below only on request.
    View root = inflater.inflate(R.layout.list_al_key_in, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent may not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAlKeyInBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.al_del;
      ImageView alDel = (ImageView) a_2.a(id, rootView);
      if (alDel == null) {
        break missingId;
      }

      id = R.id.al_empty;
      // No cast is applied, so al_empty may be any View type in the layout; the other children
      // must match their declared widget classes.
      View alEmpty = a_2.a(id, rootView);
      if (alEmpty == null) {
        break missingId;
      }

      id = R.id.al_key;
      TextView alKey = (TextView) a_2.a(id, rootView);
      if (alKey == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after all child checks; a root of another type fails
      // here with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ListAlKeyInBinding((ConstraintLayout) rootView, alDel, alEmpty, alKey, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The first null child's ID is turned into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
