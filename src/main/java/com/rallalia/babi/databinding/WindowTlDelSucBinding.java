/*
 * Binds the window_tl_del_suc layout: a LinearLayout root with allow, desc and title text views
 * and no reject view. Both inflate overloads end in bind. bind checks each child in turn and
 * returns only once all are present, otherwise throwing with the missing id's resource name. main
 * and getRoot are the same root object.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clit.mana.R;

import views.ViewLookup;

public final class WindowTlDelSucBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allow;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView title;

  private WindowTlDelSucBinding(@NonNull LinearLayout rootView, @NonNull TextView allow,
      @NonNull TextView desc, @NonNull LinearLayout main, @NonNull TextView title) {
    this.rootView = rootView;
    this.allow = allow;
    this.desc = desc;
    this.main = main;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowTlDelSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowTlDelSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only for layout params. Attaching is manual, and a null parent
    // with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.window_tl_del_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowTlDelSucBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // The check order is allow, desc, then title. Only the first absent view is reported.
    missingId: {
      id = R.id.allow;
      TextView allow = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (allow == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (desc == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so it needs no null check. It must be a
      // LinearLayout or the cast throws.
      LinearLayout main = (LinearLayout) rootView;

      // The title id is taken from a different R class than allow and desc.
      id = sg.bigo.ads.R.id.title;
      TextView title = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      return new WindowTlDelSucBinding((LinearLayout) rootView, allow, desc, main, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
