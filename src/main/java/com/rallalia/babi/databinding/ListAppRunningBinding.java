/*
 * Binds the list_app_running layout, with a LinearLayout root, to an app icon, a name text and a
 * text named stop. Both inflate overloads end in bind, which checks the children in order. bind
 * returns a binding only when all three are non-null and otherwise throws with the name of the
 * first failing one. The root is exposed both through getRoot and through the main field.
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

public final class ListAppRunningBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView apkIcon;

  @NonNull
  public final TextView apkName;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView stop;

  private ListAppRunningBinding(@NonNull LinearLayout rootView, @NonNull ImageView apkIcon,
      @NonNull TextView apkName, @NonNull LinearLayout main, @NonNull TextView stop) {
    this.rootView = rootView;
    this.apkIcon = apkIcon;
    this.apkName = apkName;
    this.main = main;
    this.stop = stop;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAppRunningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAppRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attachToRoot is false, and the optional attach
    // follows separately.
    View root = inflater.inflate(R.layout.list_app_running, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAppRunningBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported below.
    int id;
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

      // The root is cast to LinearLayout between the name and stop checks, so a wrong root type
      // surfaces before stop is checked.
      LinearLayout main = (LinearLayout) rootView;

      // The stop check comes last, so it is reported only when icon and name were both present.
      id = R.id.stop;
      TextView stop = (TextView) a_2.a(id, rootView);
      if (stop == null) {
        break missingId;
      }

      return new ListAppRunningBinding((LinearLayout) rootView, apkIcon, apkName, main, stop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the package:type/entry name used in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
