/*
 * Gives typed access to the views of the window_tl_del_con layout: a LinearLayout root holding the
 * allow, desc, reject and title text views. inflate builds the view tree and hands it to bind, or
 * a caller passes an existing tree to bind directly. bind checks every required child before
 * calling the constructor, so a built binding never holds a null view. The root also serves as
 * main, so getRoot and main return the same object.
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

public final class WindowTlDelConBinding {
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

  private WindowTlDelConBinding(@NonNull LinearLayout rootView, @NonNull TextView allow,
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
  public static WindowTlDelConBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowTlDelConBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching the view. Attaching happens below instead, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.window_tl_del_con, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowTlDelConBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null. With desc and reject both absent,
    // the message names desc.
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

      // main is the root itself, not a child lookup. A root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.reject;
      TextView reject = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (reject == null) {
        break missingId;
      }

      // Unlike the other ids, the title id comes from another package's R class. It is still
      // searched under this root.
      id = sg.bigo.ads.R.id.title;
      TextView title = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      return new WindowTlDelConBinding((LinearLayout) rootView, allow, desc, main, reject, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
