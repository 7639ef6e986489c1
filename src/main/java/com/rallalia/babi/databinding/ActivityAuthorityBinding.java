/*
 * Binds the views of the activity_authority layout to typed fields for callers. The inflate
 * overloads build the view tree and pass its root to bind, which looks up each required child by
 * ID in a fixed order, wraps the included bar in an InflateBarWBinding, and hands the results to
 * the private constructor. The first missing child ends binding with a NullPointerException naming
 * its resource, so an instance that is returned has every field non-null. The root
 * ConstraintLayout appears twice, as the private rootView returned by getRoot and as the public
 * main.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.clit.mana.R;

public final class ActivityAuthorityBinding implements ViewBinding {
  /**
   * Shares its object with main, since bind casts the same rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Four stems, Notify, NotifyUsage, Storage and Usage, each name one group: a Btn TextView here,
   * two description TextViews (Desc and Desc2), an ImageView and a RelativeLayout among the fields
   * that follow.
   */
  @NonNull
  public final TextView autBtnNotify;

  @NonNull
  public final TextView autBtnNotifyUsage;

  @NonNull
  public final TextView autBtnStorage;

  @NonNull
  public final TextView autBtnUsage;

  @NonNull
  public final TextView autDesc2NotifyTv;

  @NonNull
  public final TextView autDesc2NotifyUsageTv;

  @NonNull
  public final TextView autDesc2StorageTv;

  @NonNull
  public final TextView autDesc2UsageTv;

  @NonNull
  public final TextView autDescNotifyTv;

  @NonNull
  public final TextView autDescNotifyUsageTv;

  @NonNull
  public final TextView autDescStorageTv;

  @NonNull
  public final TextView autDescUsageTv;

  @NonNull
  public final ImageView autIvNotify;

  @NonNull
  public final ImageView autIvNotifyUsage;

  @NonNull
  public final ImageView autIvStorage;

  @NonNull
  public final ImageView autIvUsage;

  @NonNull
  public final RelativeLayout autRlNotify;

  @NonNull
  public final RelativeLayout autRlNotifyUsage;

  @NonNull
  public final RelativeLayout autRlStorage;

  @NonNull
  public final RelativeLayout autRlUsage;

  /**
   * A nested binding built from the view found under ID bar, so callers go through that binding
   * rather than a raw View.
   */
  @NonNull
  public final InflateBarWBinding bar;

  @NonNull
  public final ConstraintLayout main;

  /**
   * The last view bind looks up; nothing in this class reads or changes it after assignment.
   */
  @NonNull
  public final FrameLayout nativeAd;

  /**
   * Private: instances come only from bind, after all twenty-two lookups and the bar binding have
   * succeeded.
   */
  private ActivityAuthorityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autBtnNotify, @NonNull TextView autBtnNotifyUsage,
      @NonNull TextView autBtnStorage, @NonNull TextView autBtnUsage,
      @NonNull TextView autDesc2NotifyTv, @NonNull TextView autDesc2NotifyUsageTv,
      @NonNull TextView autDesc2StorageTv, @NonNull TextView autDesc2UsageTv,
      @NonNull TextView autDescNotifyTv, @NonNull TextView autDescNotifyUsageTv,
      @NonNull TextView autDescStorageTv, @NonNull TextView autDescUsageTv,
      @NonNull ImageView autIvNotify, @NonNull ImageView autIvNotifyUsage,
      @NonNull ImageView autIvStorage, @NonNull ImageView autIvUsage,
      @NonNull RelativeLayout autRlNotify, @NonNull RelativeLayout autRlNotifyUsage,
      @NonNull RelativeLayout autRlStorage, @NonNull RelativeLayout autRlUsage,
      @NonNull InflateBarWBinding bar, @NonNull ConstraintLayout main,
      @NonNull FrameLayout nativeAd) {
    this.rootView = rootView;
    this.autBtnNotify = autBtnNotify;
    this.autBtnNotifyUsage = autBtnNotifyUsage;
    this.autBtnStorage = autBtnStorage;
    this.autBtnUsage = autBtnUsage;
    this.autDesc2NotifyTv = autDesc2NotifyTv;
    this.autDesc2NotifyUsageTv = autDesc2NotifyUsageTv;
    this.autDesc2StorageTv = autDesc2StorageTv;
    this.autDesc2UsageTv = autDesc2UsageTv;
    this.autDescNotifyTv = autDescNotifyTv;
    this.autDescNotifyUsageTv = autDescNotifyUsageTv;
    this.autDescStorageTv = autDescStorageTv;
    this.autDescUsageTv = autDescUsageTv;
    this.autIvNotify = autIvNotify;
    this.autIvNotifyUsage = autIvNotifyUsage;
    this.autIvStorage = autIvStorage;
    this.autIvUsage = autIvUsage;
    this.autRlNotify = autRlNotify;
    this.autRlNotifyUsage = autRlNotifyUsage;
    this.autRlStorage = autRlStorage;
    this.autRlUsage = autRlUsage;
    this.bar = bar;
    this.main = main;
    this.nativeAd = nativeAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root captured by bind, the same object as main.
    return rootView;
  }

  @NonNull
  public static ActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot build layout parameters for the layout root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only supplies layout
    // parameters, and attachment is left to addView, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_authority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorityBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the last looked-up ID as missing.
    int id;
    // Each lookup first records its ID in id, and a null result breaks to the code after the
    // block. For instance, with aut_iv_storage absent, the fourteen lookups before it succeed, id
    // holds R.id.aut_iv_storage, and the remaining ImageView, RelativeLayout, bar and native_ad
    // lookups never run.
    missingId: {
      id = R.id.aut_btn_notify;
      // findChildViewById looks among rootView's children rather than at rootView, and a view of a
      // different class under this ID fails the implicit cast with ClassCastException.
      TextView autBtnNotify = ViewBindings.findChildViewById(rootView, R.id.aut_btn_notify);
      if (autBtnNotify == null) {
        break missingId;
      }

      id = R.id.aut_btn_notify_usage;
      TextView autBtnNotifyUsage = ViewBindings.findChildViewById(rootView, R.id.aut_btn_notify_usage);
      if (autBtnNotifyUsage == null) {
        break missingId;
      }

      id = R.id.aut_btn_storage;
      TextView autBtnStorage = ViewBindings.findChildViewById(rootView, R.id.aut_btn_storage);
      if (autBtnStorage == null) {
        break missingId;
      }

      id = R.id.aut_btn_usage;
      TextView autBtnUsage = ViewBindings.findChildViewById(rootView, R.id.aut_btn_usage);
      if (autBtnUsage == null) {
        break missingId;
      }

      id = R.id.aut_desc2_notify_tv;
      TextView autDesc2NotifyTv = ViewBindings.findChildViewById(rootView, R.id.aut_desc2_notify_tv);
      if (autDesc2NotifyTv == null) {
        break missingId;
      }

      id = R.id.aut_desc2_notify_usage_tv;
      TextView autDesc2NotifyUsageTv = ViewBindings.findChildViewById(rootView, R.id.aut_desc2_notify_usage_tv);
      if (autDesc2NotifyUsageTv == null) {
        break missingId;
      }

      id = R.id.aut_desc2_storage_tv;
      TextView autDesc2StorageTv = ViewBindings.findChildViewById(rootView, R.id.aut_desc2_storage_tv);
      if (autDesc2StorageTv == null) {
        break missingId;
      }

      id = R.id.aut_desc2_usage_tv;
      TextView autDesc2UsageTv = ViewBindings.findChildViewById(rootView, R.id.aut_desc2_usage_tv);
      if (autDesc2UsageTv == null) {
        break missingId;
      }

      id = R.id.aut_desc_notify_tv;
      TextView autDescNotifyTv = ViewBindings.findChildViewById(rootView, R.id.aut_desc_notify_tv);
      if (autDescNotifyTv == null) {
        break missingId;
      }

      id = R.id.aut_desc_notify_usage_tv;
      TextView autDescNotifyUsageTv = ViewBindings.findChildViewById(rootView, R.id.aut_desc_notify_usage_tv);
      if (autDescNotifyUsageTv == null) {
        break missingId;
      }

      id = R.id.aut_desc_storage_tv;
      TextView autDescStorageTv = ViewBindings.findChildViewById(rootView, R.id.aut_desc_storage_tv);
      if (autDescStorageTv == null) {
        break missingId;
      }

      id = R.id.aut_desc_usage_tv;
      TextView autDescUsageTv = ViewBindings.findChildViewById(rootView, R.id.aut_desc_usage_tv);
      if (autDescUsageTv == null) {
        break missingId;
      }

      id = R.id.aut_iv_notify;
      ImageView autIvNotify = ViewBindings.findChildViewById(rootView, R.id.aut_iv_notify);
      if (autIvNotify == null) {
        break missingId;
      }

      id = R.id.aut_iv_notify_usage;
      ImageView autIvNotifyUsage = ViewBindings.findChildViewById(rootView, R.id.aut_iv_notify_usage);
      if (autIvNotifyUsage == null) {
        break missingId;
      }

      id = R.id.aut_iv_storage;
      ImageView autIvStorage = ViewBindings.findChildViewById(rootView, R.id.aut_iv_storage);
      if (autIvStorage == null) {
        break missingId;
      }

      id = R.id.aut_iv_usage;
      ImageView autIvUsage = ViewBindings.findChildViewById(rootView, R.id.aut_iv_usage);
      if (autIvUsage == null) {
        break missingId;
      }

      id = R.id.aut_rl_notify;
      RelativeLayout autRlNotify = ViewBindings.findChildViewById(rootView, R.id.aut_rl_notify);
      if (autRlNotify == null) {
        break missingId;
      }

      id = R.id.aut_rl_notify_usage;
      RelativeLayout autRlNotifyUsage = ViewBindings.findChildViewById(rootView, R.id.aut_rl_notify_usage);
      if (autRlNotifyUsage == null) {
        break missingId;
      }

      id = R.id.aut_rl_storage;
      RelativeLayout autRlStorage = ViewBindings.findChildViewById(rootView, R.id.aut_rl_storage);
      if (autRlStorage == null) {
        break missingId;
      }

      id = R.id.aut_rl_usage;
      RelativeLayout autRlUsage = ViewBindings.findChildViewById(rootView, R.id.aut_rl_usage);
      if (autRlUsage == null) {
        break missingId;
      }

      id = R.id.bar;
      // Found as a plain View and wrapped on the next line; the wrapper, not the view, is what the
      // bar field stores.
      View bar = ViewBindings.findChildViewById(rootView, R.id.bar);
      if (bar == null) {
        break missingId;
      }
      InflateBarWBinding binding_bar = InflateBarWBinding.bind(bar);

      // Comes from casting the root instead of an ID lookup, so id is not changed; a root of
      // another class throws ClassCastException, not the missing-view message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.native_ad;
      FrameLayout nativeAd = ViewBindings.findChildViewById(rootView, R.id.native_ad);
      if (nativeAd == null) {
        break missingId;
      }

      // Reached only after every lookup has returned a view; argument order must match the
      // constructor's parameter list, since many parameters share the TextView type and a swap
      // would still compile.
      return new ActivityAuthorityBinding((ConstraintLayout) rootView, autBtnNotify, autBtnNotifyUsage,
          autBtnStorage, autBtnUsage, autDesc2NotifyTv, autDesc2NotifyUsageTv, autDesc2StorageTv,
          autDesc2UsageTv, autDescNotifyTv, autDescNotifyUsageTv, autDescStorageTv, autDescUsageTv,
          autIvNotify, autIvNotifyUsage, autIvStorage, autIvUsage, autRlNotify, autRlNotifyUsage,
          autRlStorage, autRlUsage, binding_bar, main, nativeAd);
    }
    // Turns the recorded id into its package:type/entry name, so the example above would report
    // one ending in id/aut_iv_storage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
