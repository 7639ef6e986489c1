/*
 * Holds typed references into one inflated window_al_unblock layout: a LinearLayout root with an
 * ImageView and three TextViews. inflate creates the tree detached, adds it to the parent on
 * request and passes the root to bind, which checks four ids in order and throws a
 * NullPointerException naming the first one whose lookup returned null.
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

public final class WindowAlUnblockBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView appName;

  /**
   * cancel and delete are TextViews in this layout; bind casts them, so a different view type
   * under those ids throws ClassCastException.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView delete;

  @NonNull
  public final LinearLayout main;

  private WindowAlUnblockBinding(@NonNull LinearLayout rootView, @NonNull ImageView appLogo,
      @NonNull TextView appName, @NonNull TextView cancel, @NonNull TextView delete,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appName = appName;
    this.cancel = cancel;
    this.delete = delete;
    this.main = main;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowAlUnblockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowAlUnblockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the root is attached by the
    // addView call below rather than by the inflater.
    View root = inflater.inflate(R.layout.window_al_unblock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowAlUnblockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_logo;
      ImageView appLogo = (ImageView) a_2.a(id, rootView);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = (TextView) a_2.a(id, rootView);
      if (appName == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = (TextView) a_2.a(id, rootView);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = (TextView) a_2.a(id, rootView);
      if (delete == null) {
        break missingId;
      }

      // Cast only after all four lookups succeed; main and rootView end up as the same object.
      LinearLayout main = (LinearLayout) rootView;

      return new WindowAlUnblockBinding((LinearLayout) rootView, appLogo, appName, cancel, delete,
          main);
    }
    // E.g. a null result for delete leaves id at R.id.delete for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
