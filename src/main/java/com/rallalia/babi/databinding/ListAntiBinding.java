/*
 * Binds the list_anti layout, with a LinearLayout root, to an app icon, a level text, a name text
 * and a selection image. Both inflate overloads pass the new view to bind, which checks these four
 * children in declaration order. bind returns a binding only when every one is non-null and
 * otherwise throws with the first failing resource name. The root is also stored as the public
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

public final class ListAntiBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView apkIcon;

  @NonNull
  public final TextView apkLevel;

  @NonNull
  public final TextView apkName;

  @NonNull
  public final ImageView apkSelect;

  @NonNull
  public final LinearLayout main;

  private ListAntiBinding(@NonNull LinearLayout rootView, @NonNull ImageView apkIcon,
      @NonNull TextView apkLevel, @NonNull TextView apkName, @NonNull ImageView apkSelect,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.apkIcon = apkIcon;
    this.apkLevel = apkLevel;
    this.apkName = apkName;
    this.apkSelect = apkSelect;
    this.main = main;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAntiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAntiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while attachToRoot is false keeps the parent's layout params but defers
    // attaching to the check below.
    View root = inflater.inflate(R.layout.list_anti, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws a NullPointerException, so attachToParent true needs a
      // real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAntiBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported below.
    int id;
    // Each check stores its ID before testing, so a break always leaves id pointing at the child
    // that was null; with apkLevel and apkSelect both absent, apkLevel is reported.
    missingId: {
      id = R.id.apkIcon;
      ImageView apkIcon = (ImageView) a_2.a(id, rootView);
      if (apkIcon == null) {
        break missingId;
      }

      id = R.id.apkLevel;
      TextView apkLevel = (TextView) a_2.a(id, rootView);
      if (apkLevel == null) {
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

      // The root doubles as main; the cast comes last, after all four children were found.
      LinearLayout main = (LinearLayout) rootView;

      return new ListAntiBinding((LinearLayout) rootView, apkIcon, apkLevel, apkName, apkSelect,
          main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the saved ID into package:type/entry form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
