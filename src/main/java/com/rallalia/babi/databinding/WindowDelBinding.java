/*
 * Gives typed access to the views of the window_del layout: a LinearLayout root holding the
 * cancel, delete, size and title TextViews. inflate creates the view tree and hands its root to
 * bind, and bind can also wrap a root from elsewhere. Each child is checked in a set order, and
 * the first lookup that returns null ends the check with an exception, so a returned binding is
 * fully populated.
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

public final class WindowDelBinding {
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

  private WindowDelBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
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
  public static WindowDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only, and attachment is done afterwards, so bind receives the
   * layout root rather than the parent. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static WindowDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowDelBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it naming the view that was missing. For
    // example, if only title is absent, the loop reaches that check last and the message names
    // title.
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

      // main aliases the root, so the root must be a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.size;
      TextView size = (TextView) a_2.a(R.id.size, rootView);
      if (size == null) {
        break missingId;
      }

      // The title ID is read from another package's R class.
      id = sg.bigo.ads.R.id.title;
      TextView title = (TextView) a_2.a(sg.bigo.ads.R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      return new WindowDelBinding((LinearLayout) rootView, cancel, delete, main, size, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
