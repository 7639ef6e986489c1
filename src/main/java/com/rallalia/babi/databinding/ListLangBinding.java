/*
 * Binds the list_lang row, exposing its root LinearLayout as main alongside the module_title text
 * and the next image. bind casts the root first, then resolves the two children, and throws a
 * NullPointerException with the resource name of the first one missing.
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

/**
 * Holds a {@link LinearLayout} root and its UI components.
 *
 * <p>To access the root use {@link #getRoot()} or {@link #getRootView()}.
 */
public final class ListLangBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView moduleTitle;

  @NonNull
  public final ImageView next;

  private ListLangBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull TextView moduleTitle, @NonNull ImageView next) {
    this.rootView = rootView;
    this.main = main;
    this.moduleTitle = moduleTitle;
    this.next = next;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ListLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches, so the binding's root is always the row; when attachToParent
   * is true, the row is added to parent through addView.
   */
  @NonNull
  public static ListLangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLangBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.module_title;
      TextView moduleTitle = (TextView) a_2.a(id, rootView);
      if (moduleTitle == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = (ImageView) a_2.a(id, rootView);
      if (next == null) {
        break missingId;
      }

      return new ListLangBinding((LinearLayout) rootView, main, moduleTitle, next);
    }
    // Reachable only through a break, with id holding module_title or next, whichever was found
    // absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
