/*
 * Holds typed references into one inflated window_al_lock layout: a RelativeLayout root and
 * thirteen children, TextViews, LinearLayouts and ImageViews. inflate always inflates without
 * attaching, adds the root to the parent only when asked, then calls bind. bind looks up the
 * thirteen ids one after another, casts the root into main between them, and either returns a
 * fully populated instance or throws a NullPointerException naming the first id whose lookup
 * returned null; no partial binding is returned.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clit.mana.R;

import t1.a_2;

public final class WindowAlLockBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAnti;

  @NonNull
  public final TextView btnLock;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout llBtn;

  /**
   * main is the root itself, not a looked-up child, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout main;

  /**
   * wAlLlLockDesc2 and wAlLockDesc2 come from different ids, w_al_ll_lock_desc2 and
   * w_al_lock_desc2, and differ in type: LinearLayout here, TextView below.
   */
  @NonNull
  public final LinearLayout wAlLlLockDesc2;

  @NonNull
  public final TextView wAlLockDesc;

  @NonNull
  public final TextView wAlLockDesc2;

  @NonNull
  public final ImageView wAlLockGou;

  @NonNull
  public final TextView wAppName;

  @NonNull
  public final ImageView wClose;

  @NonNull
  public final ImageView wLockApp;

  @NonNull
  public final ImageView wLogo;

  private WindowAlLockBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAnti,
      @NonNull TextView btnLock, @NonNull LinearLayout cancel, @NonNull LinearLayout delete,
      @NonNull LinearLayout llBtn, @NonNull RelativeLayout main,
      @NonNull LinearLayout wAlLlLockDesc2, @NonNull TextView wAlLockDesc,
      @NonNull TextView wAlLockDesc2, @NonNull ImageView wAlLockGou, @NonNull TextView wAppName,
      @NonNull ImageView wClose, @NonNull ImageView wLockApp, @NonNull ImageView wLogo) {
    this.rootView = rootView;
    this.btnAnti = btnAnti;
    this.btnLock = btnLock;
    this.cancel = cancel;
    this.delete = delete;
    this.llBtn = llBtn;
    this.main = main;
    this.wAlLlLockDesc2 = wAlLlLockDesc2;
    this.wAlLockDesc = wAlLockDesc;
    this.wAlLockDesc2 = wAlLockDesc2;
    this.wAlLockGou = wAlLockGou;
    this.wAppName = wAppName;
    this.wClose = wClose;
    this.wLockApp = wLockApp;
    this.wLogo = wLogo;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowAlLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowAlLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent to build layout params; the
    // explicit addView attaches, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.window_al_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowAlLockBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; id is reassigned
    // before each lookup, so on exit it names the view that was missing.
    missingId: {
      id = R.id.btn_anti;
      TextView btnAnti = (TextView) a_2.a(id, rootView);
      if (btnAnti == null) {
        break missingId;
      }

      id = R.id.btn_lock;
      TextView btnLock = (TextView) a_2.a(id, rootView);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.cancel;
      LinearLayout cancel = (LinearLayout) a_2.a(id, rootView);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete;
      LinearLayout delete = (LinearLayout) a_2.a(id, rootView);
      if (delete == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = (LinearLayout) a_2.a(id, rootView);
      if (llBtn == null) {
        break missingId;
      }

      // This cast runs only after the first five lookups succeed; if the root is not a
      // RelativeLayout it throws ClassCastException rather than the missing-id error.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.w_al_ll_lock_desc2;
      LinearLayout wAlLlLockDesc2 = (LinearLayout) a_2.a(id, rootView);
      if (wAlLlLockDesc2 == null) {
        break missingId;
      }

      id = R.id.w_al_lock_desc;
      TextView wAlLockDesc = (TextView) a_2.a(id, rootView);
      if (wAlLockDesc == null) {
        break missingId;
      }

      id = R.id.w_al_lock_desc2;
      TextView wAlLockDesc2 = (TextView) a_2.a(id, rootView);
      if (wAlLockDesc2 == null) {
        break missingId;
      }

      id = R.id.w_al_lock_gou;
      ImageView wAlLockGou = (ImageView) a_2.a(id, rootView);
      if (wAlLockGou == null) {
        break missingId;
      }

      id = R.id.w_app_name;
      TextView wAppName = (TextView) a_2.a(id, rootView);
      if (wAppName == null) {
        break missingId;
      }

      id = R.id.w_close;
      ImageView wClose = (ImageView) a_2.a(id, rootView);
      if (wClose == null) {
        break missingId;
      }

      id = R.id.w_lock_app;
      ImageView wLockApp = (ImageView) a_2.a(id, rootView);
      if (wLockApp == null) {
        break missingId;
      }

      id = R.id.w_logo;
      ImageView wLogo = (ImageView) a_2.a(id, rootView);
      if (wLogo == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, e.g. btnAnti and btnLock are both
      // TextViews, so reordering them still compiles but binds the wrong views.
      return new WindowAlLockBinding((RelativeLayout) rootView, btnAnti, btnLock, cancel, delete,
          llBtn, main, wAlLlLockDesc2, wAlLockDesc, wAlLockDesc2, wAlLockGou, wAppName, wClose,
          wLockApp, wLogo);
    }
    // E.g. a null result for w_close leaves id at R.id.w_close, and getResourceName expands it
    // into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
