/*
 * Binds the list_al_all layout, with a LinearLayout root, to an app icon, a name text and a
 * selection image. Both inflate overloads hand the fresh view to bind, which checks the three
 * children in order. bind returns a binding only when all of them are non-null and otherwise
 * throws with the first failing ID. The root appears both as getRoot's result and as the public
 * main field.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clit.mana.R;

import t1.a_2;

public final class ListAlAllBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView apkIcon;

  @NonNull
  public final TextView apkName;

  @NonNull
  public final ImageView apkSelect;

  @NonNull
  public final LinearLayout main;

  private ListAlAllBinding(@NonNull LinearLayout rootView, @NonNull ImageView apkIcon,
      @NonNull TextView apkName, @NonNull ImageView apkSelect, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.apkIcon = apkIcon;
    this.apkName = apkName;
    this.apkSelect = apkSelect;
    this.main = main;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAlAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAlAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching, so attaching stays under
    // this method's control.
    View root = inflater.inflate(R.layout.list_al_all, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAlAllBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported below.
    int id;
    // Breaking out of this block skips construction; id then names the child whose check failed,
    // e.g. apkName when the icon was found but the name was not.
    missingId: {
      id = R.id.apkIcon;
      ImageView apkIcon = (ImageView) a_2.a(id, rootView);
      if (apkIcon == null) {
        break missingId;
      }

      id = R.id.apkName;
      TextView apkName = (TextView) a_2.a(id, rootView);
      if (apkName == null) {
        break missingId;
      }

      id = R.id.apkSelect;
      ImageView apkSelect = (ImageView) a_2.a(id, rootView);
      if (apkSelect == null) {
        break missingId;
      }

      // main is the root itself, cast after the child checks, so a wrong root type shows up as
      // ClassCastException only when every child was found.
      LinearLayout main = (LinearLayout) rootView;

      return new ListAlAllBinding((LinearLayout) rootView, apkIcon, apkName, apkSelect, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package:type/entry name from getResourceName, not the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
