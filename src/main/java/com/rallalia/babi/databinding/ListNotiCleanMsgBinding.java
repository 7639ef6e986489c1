/*
 * Binds the list_noti_clean_msg row, whose root is a RelativeLayout, to fields for the app icon
 * and name and for the message content and time. inflate produces the tree, and bind resolves the
 * children in order, taking main from the root itself. bind throws a NullPointerException naming
 * the first missing id.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clit.mana.R;

import t1.a_2;

/**
 * Holds a {@link RelativeLayout} root and its UI components.
 *
 * <p>To access the root use {@link #getRoot()} or {@link #getRootView()}.
 */
public final class ListNotiCleanMsgBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView apkIcon;

  @NonNull
  public final TextView apkName;

  /**
   * Same object as rootView; both are typed RelativeLayout.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final TextView msgTime;

  private ListNotiCleanMsgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView apkIcon,
      @NonNull TextView apkName, @NonNull RelativeLayout main, @NonNull TextView msgContent,
      @NonNull TextView msgTime) {
    this.rootView = rootView;
    this.apkIcon = apkIcon;
    this.apkName = apkName;
    this.main = main;
    this.msgContent = msgContent;
    this.msgTime = msgTime;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ListNotiCleanMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the row joins the parent only through
   * addView, and only when attachToParent is true.
   */
  @NonNull
  public static ListNotiCleanMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_noti_clean_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything, so it can bind a row inflated elsewhere as long as all four lookups
   * return non-null.
   */
  @NonNull
  public static ListNotiCleanMsgBinding bind(@NonNull View rootView) {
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

      // The cast sits between the lookups, so a wrong root type is reported as ClassCastException
      // only if apkIcon and apkName were found.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.msg_content;
      TextView msgContent = (TextView) a_2.a(id, rootView);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msg_time;
      TextView msgTime = (TextView) a_2.a(id, rootView);
      if (msgTime == null) {
        break missingId;
      }

      return new ListNotiCleanMsgBinding((RelativeLayout) rootView, apkIcon, apkName, main,
          msgContent, msgTime);
    }
    // id still holds the lookup that failed; for example, a row without msg_time gives a message
    // ending in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
