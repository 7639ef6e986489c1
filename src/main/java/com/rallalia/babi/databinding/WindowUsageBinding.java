/*
 * Binds the window_usage layout: a LinearLayout root with bContinue, desc and usageDesc text views
 * and a swipe image view. inflate hands the new tree to bind. bind looks up each child, returns
 * the binding only when all are found, and otherwise throws with the missing view's resource name.
 * The root serves as both main and the getRoot result.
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

import views.ViewLookup;

public final class WindowUsageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bContinue;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView swipe;

  @NonNull
  public final TextView usageDesc;

  private WindowUsageBinding(@NonNull LinearLayout rootView, @NonNull TextView bContinue,
      @NonNull TextView desc, @NonNull LinearLayout main, @NonNull ImageView swipe,
      @NonNull TextView usageDesc) {
    this.rootView = rootView;
    this.bContinue = bContinue;
    this.desc = desc;
    this.main = main;
    this.swipe = swipe;
    this.usageDesc = usageDesc;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes layout params. Adding to it happens below when requested, and a
    // null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.window_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowUsageBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // The checks run b_continue, desc, swipe, then usage_desc. Only the first failure is reported,
    // so with swipe and usage_desc both absent the message names swipe.
    missingId: {
      id = R.id.b_continue;
      TextView bContinue = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (bContinue == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (desc == null) {
        break missingId;
      }

      // The root is reused as main without a lookup. Because the cast sits between lookups, a
      // non-LinearLayout root fails after desc is found but before swipe is checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.swipe;
      // swipe must be an ImageView. A view of another type under this id throws
      // ClassCastException.
      ImageView swipe = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (swipe == null) {
        break missingId;
      }

      // The id usage_desc maps to the field usageDesc. It is the last required child, so success
      // here always leads to construction.
      id = R.id.usage_desc;
      TextView usageDesc = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (usageDesc == null) {
        break missingId;
      }

      return new WindowUsageBinding((LinearLayout) rootView, bContinue, desc, main, swipe,
          usageDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
