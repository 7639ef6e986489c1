/*
 * Gives typed access to the views of the window_del_a layout: a LinearLayout root holding the
 * cancel, delete, size and title TextViews. inflate inflates the layout and passes its root to
 * bind, and bind may also wrap a root inflated elsewhere. bind checks each child in turn and
 * throws on the first lookup that returns null, so a returned instance has every field non-null.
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

public final class WindowDelABinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView delete;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView title;

  private WindowDelABinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView delete, @NonNull LinearLayout main, @NonNull TextView size,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delete = delete;
    this.main = main;
    this.size = size;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowDelABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater but attached to by hand, so the layout root is what gets
   * bound. If attachToParent is true, parent must not be null.
   */
  @NonNull
  public static WindowDelABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_del_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowDelABinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the first missing view. For example, if
    // cancel and delete are found but size is not, the message names size.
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

      // main is the root cast to LinearLayout, not a separate child, so a root of any other type
      // throws ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.size;
      TextView size = (TextView) a_2.a(R.id.size, rootView);
      if (size == null) {
        break missingId;
      }

      // The title ID comes from another package's R class.
      id = sg.bigo.ads.R.id.title;
      TextView title = (TextView) a_2.a(sg.bigo.ads.R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      return new WindowDelABinding((LinearLayout) rootView, cancel, delete, main, size, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
