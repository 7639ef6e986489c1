/*
 * Binds the views of the activity_al_set layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate overload turns the layout into a view tree and hands its root
 * to bind, which finds each required child by ID, wraps the included bar in its own binding, and
 * passes everything to the private constructor. A missing child stops binding with a
 * NullPointerException naming that ID, so a returned instance has every field non-null.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.clit.mana.R;

public final class ActivityAlSetBinding implements ViewBinding {
  /**
   * Same object as main: bind casts rootView once for each, so both refer to the layout's
   * top-level ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three view groups share the stems EditPwd, Lock and Newly: each has a LinearLayout here, then
   * a title TextView, a description TextView, an icon ImageView and a switch ImageView among the
   * fields below.
   */
  @NonNull
  public final LinearLayout alLlSetEditPwd;

  @NonNull
  public final LinearLayout alLlSetLock;

  @NonNull
  public final LinearLayout alLlSetNewly;

  @NonNull
  public final TextView alSetEditPwd;

  @NonNull
  public final TextView alSetEditPwdDesc;

  @NonNull
  public final ImageView alSetEditPwdIcon;

  @NonNull
  public final ImageView alSetEditPwdSwitch;

  @NonNull
  public final TextView alSetLock;

  @NonNull
  public final TextView alSetLockDesc;

  @NonNull
  public final ImageView alSetLockIcon;

  @NonNull
  public final ImageView alSetLockSwitch;

  @NonNull
  public final TextView alSetNewly;

  @NonNull
  public final TextView alSetNewlyDesc;

  @NonNull
  public final ImageView alSetNewlyIcon;

  @NonNull
  public final ImageView alSetNewlySwitch;

  /**
   * Only the EditPwd stem has this extra RelativeLayout; the Lock and Newly stems have no
   * counterpart.
   */
  @NonNull
  public final RelativeLayout alSetRlEditPwdIcon;

  /**
   * Held as a nested binding, not a View: bind finds the view with ID bar and passes it to
   * InflateBarWBinding.bind.
   */
  @NonNull
  public final InflateBarWBinding bar;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout nativeAd;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a view.
   */
  private ActivityAlSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alLlSetEditPwd, @NonNull LinearLayout alLlSetLock,
      @NonNull LinearLayout alLlSetNewly, @NonNull TextView alSetEditPwd,
      @NonNull TextView alSetEditPwdDesc, @NonNull ImageView alSetEditPwdIcon,
      @NonNull ImageView alSetEditPwdSwitch, @NonNull TextView alSetLock,
      @NonNull TextView alSetLockDesc, @NonNull ImageView alSetLockIcon,
      @NonNull ImageView alSetLockSwitch, @NonNull TextView alSetNewly,
      @NonNull TextView alSetNewlyDesc, @NonNull ImageView alSetNewlyIcon,
      @NonNull ImageView alSetNewlySwitch, @NonNull RelativeLayout alSetRlEditPwdIcon,
      @NonNull InflateBarWBinding bar, @NonNull ConstraintLayout main,
      @NonNull FrameLayout nativeAd) {
    this.rootView = rootView;
    this.alLlSetEditPwd = alLlSetEditPwd;
    this.alLlSetLock = alLlSetLock;
    this.alLlSetNewly = alLlSetNewly;
    this.alSetEditPwd = alSetEditPwd;
    this.alSetEditPwdDesc = alSetEditPwdDesc;
    this.alSetEditPwdIcon = alSetEditPwdIcon;
    this.alSetEditPwdSwitch = alSetEditPwdSwitch;
    this.alSetLock = alSetLock;
    this.alSetLockDesc = alSetLockDesc;
    this.alSetLockIcon = alSetLockIcon;
    this.alSetLockSwitch = alSetLockSwitch;
    this.alSetNewly = alSetNewly;
    this.alSetNewlyDesc = alSetNewlyDesc;
    this.alSetNewlyIcon = alSetNewlyIcon;
    this.alSetNewlySwitch = alSetNewlySwitch;
    this.alSetRlEditPwdIcon = alSetRlEditPwdIcon;
    this.bar = bar;
    this.main = main;
    this.nativeAd = nativeAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has nothing to derive the layout root's layout
    // parameters from, and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches; attachment happens only through the
    // explicit addView below. A non-null parent still lets the inflater build matching layout
    // parameters. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_al_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlSetBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the last looked-up ID as missing.
    int id;
    // Lookups run in a fixed order, and id is set before each one, so the first null ends the
    // block and only that ID is reported even if later views are missing too. For example, if
    // al_set_lock were absent, the three LinearLayout lookups would succeed, id would hold
    // R.id.al_set_lock, and the break would skip straight to the exception below.
    missingId: {
      id = R.id.al_ll_set_edit_pwd;
      // findChildViewById searches the children of rootView, not rootView itself; a view of
      // another class under this ID fails the implicit cast with ClassCastException.
      LinearLayout alLlSetEditPwd = ViewBindings.findChildViewById(rootView, R.id.al_ll_set_edit_pwd);
      if (alLlSetEditPwd == null) {
        break missingId;
      }

      id = R.id.al_ll_set_lock;
      LinearLayout alLlSetLock = ViewBindings.findChildViewById(rootView, R.id.al_ll_set_lock);
      if (alLlSetLock == null) {
        break missingId;
      }

      id = R.id.al_ll_set_newly;
      LinearLayout alLlSetNewly = ViewBindings.findChildViewById(rootView, R.id.al_ll_set_newly);
      if (alLlSetNewly == null) {
        break missingId;
      }

      id = R.id.al_set_edit_pwd;
      TextView alSetEditPwd = ViewBindings.findChildViewById(rootView, R.id.al_set_edit_pwd);
      if (alSetEditPwd == null) {
        break missingId;
      }

      id = R.id.al_set_edit_pwd_desc;
      TextView alSetEditPwdDesc = ViewBindings.findChildViewById(rootView, R.id.al_set_edit_pwd_desc);
      if (alSetEditPwdDesc == null) {
        break missingId;
      }

      id = R.id.al_set_edit_pwd_icon;
      ImageView alSetEditPwdIcon = ViewBindings.findChildViewById(rootView, R.id.al_set_edit_pwd_icon);
      if (alSetEditPwdIcon == null) {
        break missingId;
      }

      id = R.id.al_set_edit_pwd_switch;
      ImageView alSetEditPwdSwitch = ViewBindings.findChildViewById(rootView, R.id.al_set_edit_pwd_switch);
      if (alSetEditPwdSwitch == null) {
        break missingId;
      }

      id = R.id.al_set_lock;
      TextView alSetLock = ViewBindings.findChildViewById(rootView, R.id.al_set_lock);
      if (alSetLock == null) {
        break missingId;
      }

      id = R.id.al_set_lock_desc;
      TextView alSetLockDesc = ViewBindings.findChildViewById(rootView, R.id.al_set_lock_desc);
      if (alSetLockDesc == null) {
        break missingId;
      }

      id = R.id.al_set_lock_icon;
      ImageView alSetLockIcon = ViewBindings.findChildViewById(rootView, R.id.al_set_lock_icon);
      if (alSetLockIcon == null) {
        break missingId;
      }

      id = R.id.al_set_lock_switch;
      ImageView alSetLockSwitch = ViewBindings.findChildViewById(rootView, R.id.al_set_lock_switch);
      if (alSetLockSwitch == null) {
        break missingId;
      }

      id = R.id.al_set_newly;
      TextView alSetNewly = ViewBindings.findChildViewById(rootView, R.id.al_set_newly);
      if (alSetNewly == null) {
        break missingId;
      }

      id = R.id.al_set_newly_desc;
      TextView alSetNewlyDesc = ViewBindings.findChildViewById(rootView, R.id.al_set_newly_desc);
      if (alSetNewlyDesc == null) {
        break missingId;
      }

      id = R.id.al_set_newly_icon;
      ImageView alSetNewlyIcon = ViewBindings.findChildViewById(rootView, R.id.al_set_newly_icon);
      if (alSetNewlyIcon == null) {
        break missingId;
      }

      id = R.id.al_set_newly_switch;
      ImageView alSetNewlySwitch = ViewBindings.findChildViewById(rootView, R.id.al_set_newly_switch);
      if (alSetNewlySwitch == null) {
        break missingId;
      }

      id = R.id.al_set_rl_edit_pwd_icon;
      RelativeLayout alSetRlEditPwdIcon = ViewBindings.findChildViewById(rootView, R.id.al_set_rl_edit_pwd_icon);
      if (alSetRlEditPwdIcon == null) {
        break missingId;
      }

      id = R.id.bar;
      // Kept as a plain View because the next line wraps it in its own binding, which is passed on
      // in place of the raw view.
      View bar = ViewBindings.findChildViewById(rootView, R.id.bar);
      if (bar == null) {
        break missingId;
      }
      InflateBarWBinding binding_bar = InflateBarWBinding.bind(bar);

      // The root is not searched by ID, so main comes from casting rootView; id is not updated
      // here, and a root that is not a ConstraintLayout fails with ClassCastException rather than
      // the missing-view message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.native_ad;
      FrameLayout nativeAd = ViewBindings.findChildViewById(rootView, R.id.native_ad);
      if (nativeAd == null) {
        break missingId;
      }

      return new ActivityAlSetBinding((ConstraintLayout) rootView, alLlSetEditPwd, alLlSetLock,
          alLlSetNewly, alSetEditPwd, alSetEditPwdDesc, alSetEditPwdIcon, alSetEditPwdSwitch,
          alSetLock, alSetLockDesc, alSetLockIcon, alSetLockSwitch, alSetNewly, alSetNewlyDesc,
          alSetNewlyIcon, alSetNewlySwitch, alSetRlEditPwdIcon, binding_bar, main, nativeAd);
    }
    // getResourceName returns the package:type/entry form, so a missing al_set_lock yields a
    // message ending in id/al_set_lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
