/*
 * Binds the list_app layout, with a LinearLayout root, to an app icon, a name text, a selection
 * image and a size text. Both inflate overloads feed the freshly inflated view to bind. bind
 * checks the four children in order and builds the binding only if none is null; otherwise it
 * throws with the name of the first child that failed. The root view is held both as rootView and
 * as main.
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

public final class ListAppBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView apkIcon;

  @NonNull
  public final TextView apkName;

  @NonNull
  public final ImageView apkSelect;

  @NonNull
  public final TextView apkSize;

  @NonNull
  public final LinearLayout main;

  private ListAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView apkIcon,
      @NonNull TextView apkName, @NonNull ImageView apkSelect, @NonNull TextView apkSize,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.apkIcon = apkIcon;
    this.apkName = apkName;
    this.apkSelect = apkSelect;
    this.apkSize = apkSize;
    this.main = main;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params fitted to that parent
    // without adding it yet.
    View root = inflater.inflate(R.layout.list_app, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAppBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported below.
    int id;
    // A null result breaks to the throw below; since id is set just before each check, e.g. a
    // missing apkSize with the first three present reports apkSize.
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

      id = R.id.apkSize;
      TextView apkSize = (TextView) a_2.a(id, rootView);
      if (apkSize == null) {
        break missingId;
      }

      // main is not looked up but cast from the root, which must therefore be a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      return new ListAppBinding((LinearLayout) rootView, apkIcon, apkName, apkSelect, apkSize,
          main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the failing child's full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
