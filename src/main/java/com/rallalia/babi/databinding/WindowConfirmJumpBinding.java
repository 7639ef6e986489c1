/*
 * Gives typed access to the views of the window_confirm_jump layout: a LinearLayout root holding
 * the cancel, delete, desc and title TextViews. inflate inflates the layout and passes its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind checks the children in a
 * fixed order and throws if any lookup returns null, so a returned binding never holds a missing
 * view.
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

import t1.a_2;

public final class WindowConfirmJumpBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView desc;

  /**
   * This refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView title;

  private WindowConfirmJumpBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView delete, @NonNull TextView desc, @NonNull LinearLayout main,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delete = delete;
    this.desc = desc;
    this.main = main;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowConfirmJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent but does not attach to it, so the returned view is the layout
   * root. When attachToParent is true, parent must be non-null for the addView call.
   */
  @NonNull
  public static WindowConfirmJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_confirm_jump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowConfirmJumpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so a break leaves the failing ID there. For example,
    // if desc is missing, the message names desc even though cancel and delete were found.
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) a_2.a(R.id.cancel, rootView);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = (TextView) a_2.a(R.id.delete, rootView);
      if (delete == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) a_2.a(R.id.desc, rootView);
      if (desc == null) {
        break missingId;
      }

      // This cast, and the one in the constructor call, need the root to be a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      // Unlike the other IDs here, the title ID is taken from another package's R class.
      id = sg.bigo.ads.R.id.title;
      TextView title = (TextView) a_2.a(sg.bigo.ads.R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      return new WindowConfirmJumpBinding((LinearLayout) rootView, cancel, delete, desc, main,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
