/*
 * Binds the window_tl_int layout: a LinearLayout root with allow, desc, reject and title text
 * views, the same set as window_tl_del_con. inflate produces the tree and delegates to bind. bind
 * confirms every child exists before building the immutable binding. main and getRoot both yield
 * the root.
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

public final class WindowTlIntBinding {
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

  @NonNull
  public final TextView title;

  private WindowTlIntBinding(@NonNull LinearLayout rootView, @NonNull TextView allow,
      @NonNull TextView desc, @NonNull LinearLayout main, @NonNull TextView reject,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.allow = allow;
    this.desc = desc;
    this.main = main;
    this.reject = reject;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowTlIntBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowTlIntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false gives correct layout params without attaching. With
    // attachToParent true, the view is added manually and parent must not be null.
    View root = inflater.inflate(R.layout.window_tl_int, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowTlIntBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // The lookups are ordered allow, desc, reject, title, and the first null ends the search. If
    // only title is absent, the message names title.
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

      // The root is cast directly to fill main. This cast fails before any later lookup if the
      // root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.reject;
      TextView reject = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (reject == null) {
        break missingId;
      }

      // The title id belongs to another package's R class. A layout title carrying this module's
      // own id would not match and would be reported as missing.
      id = sg.bigo.ads.R.id.title;
      TextView title = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      return new WindowTlIntBinding((LinearLayout) rootView, allow, desc, main, reject, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
