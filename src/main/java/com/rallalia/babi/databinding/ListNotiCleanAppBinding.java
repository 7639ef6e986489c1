/*
 * Binds the list_noti_clean_app row. inflate creates the view tree, and bind resolves apkIcon,
 * apkName, apkSelect and main by id before it builds the holder. Here main comes from an id lookup
 * rather than from the root. A child that is absent makes bind throw a NullPointerException naming
 * its id.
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
public final class ListNotiCleanAppBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView apkIcon;

  @NonNull
  public final TextView apkName;

  @NonNull
  public final ImageView apkSelect;

  /**
   * Filled from the R.id.main lookup in bind, not from the root cast.
   */
  @NonNull
  public final LinearLayout main;

  private ListNotiCleanAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView apkIcon,
      @NonNull TextView apkName, @NonNull ImageView apkSelect, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.apkIcon = apkIcon;
    this.apkName = apkName;
    this.apkSelect = apkSelect;
    this.main = main;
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
  public static ListNotiCleanAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attach false and a separate addView, so the binding's root is the inflated row
   * whether or not it gets attached.
   */
  @NonNull
  public static ListNotiCleanAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_noti_clean_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNotiCleanAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.apkIcon;
      ImageView apkIcon = (ImageView) a_2.a(id, rootView);
      if (apkIcon == null) {
        break missingId;
      }

      id = R.id.apkName;
      TextView apkName = (TextView) a_2.a(id, rootView);
      if (apkName == null) {
        break missingId;
      }

      id = R.id.apkSelect;
      ImageView apkSelect = (ImageView) a_2.a(id, rootView);
      if (apkSelect == null) {
        break missingId;
      }

      // Checked last; if it is missing, the earlier three children were found and the message
      // names main.
      id = R.id.main;
      LinearLayout main = (LinearLayout) a_2.a(id, rootView);
      if (main == null) {
        break missingId;
      }

      // The root cast happens only here, after all four lookups succeed; a root that is not a
      // LinearLayout throws ClassCastException.
      return new ListNotiCleanAppBinding((LinearLayout) rootView, apkIcon, apkName, apkSelect,
          main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
