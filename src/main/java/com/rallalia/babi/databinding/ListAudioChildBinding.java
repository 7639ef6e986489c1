/*
 * Turns the list_audio_child layout into a typed holder. inflate builds the view tree and passes
 * it to bind, which resolves each required child by resource id and keeps them in final fields. If
 * any child is missing, bind throws a NullPointerException naming its id, so no instance exists
 * with an unset field.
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
public final class ListAudioChildBinding {
  /**
   * Root of the inflated tree; main holds this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView apkIcon;

  @NonNull
  public final TextView apkName;

  @NonNull
  public final ImageView apkSelect;

  @NonNull
  public final TextView apkSize;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final View sep;

  private ListAudioChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView apkIcon,
      @NonNull TextView apkName, @NonNull ImageView apkSelect, @NonNull TextView apkSize,
      @NonNull LinearLayout main, @NonNull View sep) {
    this.rootView = rootView;
    this.apkIcon = apkIcon;
    this.apkName = apkName;
    this.apkSelect = apkSelect;
    this.apkSize = apkSize;
    this.main = main;
    this.sep = sep;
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
  public static ListAudioChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so layout params can be generated for the row, but attach is false, so
   * inflate returns the row view itself; it is added to the parent only here, through addView.
   */
  @NonNull
  public static ListAudioChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_audio_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAudioChildBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that after a break it still names the child that
    // failed.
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

      id = R.id.apkSize;
      TextView apkSize = (TextView) a_2.a(id, rootView);
      if (apkSize == null) {
        break missingId;
      }

      // main is the root itself, not a child lookup; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.sep;
      View sep = a_2.a(id, rootView);
      if (sep == null) {
        break missingId;
      }

      return new ListAudioChildBinding((LinearLayout) rootView, apkIcon, apkName, apkSelect,
          apkSize, main, sep);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
