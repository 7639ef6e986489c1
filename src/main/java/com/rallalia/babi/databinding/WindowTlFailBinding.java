/*
 * Binds the window_tl_fail layout: a LinearLayout root with allow, desc and reject text views and
 * no title. Inflating through either overload leads to bind. bind builds the binding only after
 * every child lookup returns non-null. The root object fills both the private rootView field and
 * the public main field.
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

public final class WindowTlFailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allow;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView reject;

  private WindowTlFailBinding(@NonNull LinearLayout rootView, @NonNull TextView allow,
      @NonNull TextView desc, @NonNull LinearLayout main, @NonNull TextView reject) {
    this.rootView = rootView;
    this.allow = allow;
    this.desc = desc;
    this.main = main;
    this.reject = reject;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowTlFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowTlFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here supplies layout params without attaching. attachToParent then adds the
    // view by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.window_tl_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowTlFailBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup. The error therefore names the view that failed, for
    // example reject if allow and desc were found.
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

      // main reuses the root rather than searching for a child. A non-LinearLayout root throws
      // ClassCastException at this cast.
      LinearLayout main = (LinearLayout) rootView;

      // reject is the last required view here. Once it is found, construction always proceeds.
      id = R.id.reject;
      TextView reject = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (reject == null) {
        break missingId;
      }

      return new WindowTlFailBinding((LinearLayout) rootView, allow, desc, main, reject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
