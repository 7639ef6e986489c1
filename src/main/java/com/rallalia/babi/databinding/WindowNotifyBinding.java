/*
 * Gives typed access to the views of the window_notify layout: a LinearLayout root holding the
 * allow, desc, dialogNtAppDesc, dialogNtAppName and ntTitle TextViews and the dialogNtBg,
 * dialogNtClose and dialogNtLogo ImageViews. inflate builds the view tree and passes its root to
 * bind, or bind can wrap a root from elsewhere. bind checks eight children in a fixed order and
 * throws on the first lookup that returns null, so a returned binding has every field set.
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

public final class WindowNotifyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allow;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView dialogNtAppDesc;

  @NonNull
  public final TextView dialogNtAppName;

  @NonNull
  public final ImageView dialogNtBg;

  @NonNull
  public final ImageView dialogNtClose;

  @NonNull
  public final ImageView dialogNtLogo;

  /**
   * This is the root itself, cast in bind, not a separate child.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView ntTitle;

  private WindowNotifyBinding(@NonNull LinearLayout rootView, @NonNull TextView allow,
      @NonNull TextView desc, @NonNull TextView dialogNtAppDesc, @NonNull TextView dialogNtAppName,
      @NonNull ImageView dialogNtBg, @NonNull ImageView dialogNtClose,
      @NonNull ImageView dialogNtLogo, @NonNull LinearLayout main, @NonNull TextView ntTitle) {
    this.rootView = rootView;
    this.allow = allow;
    this.desc = desc;
    this.dialogNtAppDesc = dialogNtAppDesc;
    this.dialogNtAppName = dialogNtAppName;
    this.dialogNtBg = dialogNtBg;
    this.dialogNtClose = dialogNtClose;
    this.dialogNtLogo = dialogNtLogo;
    this.main = main;
    this.ntTitle = ntTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent to the inflater without attaching means the layout root is returned. If
   * attachToParent is true, parent must not be null.
   */
  @NonNull
  public static WindowNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowNotifyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID that failed. For
    // example, if the first four TextViews are found but dialog_nt_bg is missing, the message
    // names dialog_nt_bg and the remaining lookups never run.
    missingId: {
      id = R.id.allow;
      TextView allow = (TextView) a_2.a(R.id.allow, rootView);
      if (allow == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) a_2.a(R.id.desc, rootView);
      if (desc == null) {
        break missingId;
      }

      id = R.id.dialog_nt_app_desc;
      TextView dialogNtAppDesc = (TextView) a_2.a(R.id.dialog_nt_app_desc, rootView);
      if (dialogNtAppDesc == null) {
        break missingId;
      }

      id = R.id.dialog_nt_app_name;
      TextView dialogNtAppName = (TextView) a_2.a(R.id.dialog_nt_app_name, rootView);
      if (dialogNtAppName == null) {
        break missingId;
      }

      id = R.id.dialog_nt_bg;
      // The casts at each lookup assume the layout declares these IDs as ImageViews. A view of an
      // unrelated type throws ClassCastException instead of the missing-view exception.
      ImageView dialogNtBg = (ImageView) a_2.a(R.id.dialog_nt_bg, rootView);
      if (dialogNtBg == null) {
        break missingId;
      }

      id = R.id.dialog_nt_close;
      ImageView dialogNtClose = (ImageView) a_2.a(R.id.dialog_nt_close, rootView);
      if (dialogNtClose == null) {
        break missingId;
      }

      id = R.id.dialog_nt_logo;
      ImageView dialogNtLogo = (ImageView) a_2.a(R.id.dialog_nt_logo, rootView);
      if (dialogNtLogo == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast and the one in the constructor call.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.nt_title;
      TextView ntTitle = (TextView) a_2.a(R.id.nt_title, rootView);
      if (ntTitle == null) {
        break missingId;
      }

      return new WindowNotifyBinding((LinearLayout) rootView, allow, desc, dialogNtAppDesc,
          dialogNtAppName, dialogNtBg, dialogNtClose, dialogNtLogo, main, ntTitle);
    }
    // This is reached only through a break, and it names the first missing view by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
