/*
 * Gives typed access to the views of the window_confirm layout: a LinearLayout root holding the
 * cancel, delete, desc and title TextViews. Callers either use inflate, which inflates the layout
 * and passes the new root to bind, or hand an already inflated root straight to bind. bind throws
 * if any required child lookup returns null, so every instance it builds has all fields set.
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

public final class WindowConfirmBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView desc;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView title;

  private WindowConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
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
  public static WindowConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater but attachment is done by hand, so the method returns the
   * layout's own root rather than the parent. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static WindowConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup breaks out, id still holds the ID that
    // failed. For example, with cancel present and delete missing, the exception names the delete
    // ID.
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

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = sg.bigo.ads.R.id.title;
      TextView title = (TextView) a_2.a(sg.bigo.ads.R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      return new WindowConfirmBinding((LinearLayout) rootView, cancel, delete, desc, main, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
