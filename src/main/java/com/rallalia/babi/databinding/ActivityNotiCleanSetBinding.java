/*
 * Gives typed access to the views of the activity_noti_clean_set layout. These are a bar include
 * wrapped in InflateBarWBinding, a RecyclerView, a no-data group, and a row of switch views with a
 * container, icon, toggle image and title. inflate creates the tree and bind resolves eleven
 * required ids in order. bind throws NullPointerException naming the first id whose lookup returns
 * null.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.clit.mana.R;

import views.ViewLookup;

public final class ActivityNotiCleanSetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alSetLockDesc;

  /**
   * A wrapped binding built from the view found under bar, not a raw view.
   */
  @NonNull
  public final InflateBarWBinding bar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout nativeAd;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final LinearLayout notiCleanSetSwitch;

  @NonNull
  public final LinearLayout notiCleanSetSwitchContainer;

  @NonNull
  public final ImageView notiCleanSetSwitchIcon;

  /**
   * Declared as an ImageView, so the view under noti_clean_set_switch_switch must be an ImageView
   * or the cast in bind fails.
   */
  @NonNull
  public final ImageView notiCleanSetSwitchSwitch;

  @NonNull
  public final TextView notiCleanSetSwitchTitle;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private. bind passes views in the declared field order. Several parameters share types (three
   * LinearLayouts, two ImageViews, three TextViews), so mistakes in order would still compile.
   */
  private ActivityNotiCleanSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alSetLockDesc, @NonNull InflateBarWBinding bar, @NonNull RecyclerView list,
      @NonNull ConstraintLayout main, @NonNull FrameLayout nativeAd, @NonNull LinearLayout noData,
      @NonNull LinearLayout notiCleanSetSwitch,
      @NonNull LinearLayout notiCleanSetSwitchContainer, @NonNull ImageView notiCleanSetSwitchIcon,
      @NonNull ImageView notiCleanSetSwitchSwitch, @NonNull TextView notiCleanSetSwitchTitle,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.alSetLockDesc = alSetLockDesc;
    this.bar = bar;
    this.list = list;
    this.main = main;
    this.nativeAd = nativeAd;
    this.noData = noData;
    this.notiCleanSetSwitch = notiCleanSetSwitch;
    this.notiCleanSetSwitchContainer = notiCleanSetSwitchContainer;
    this.notiCleanSetSwitchIcon = notiCleanSetSwitchIcon;
    this.notiCleanSetSwitchSwitch = notiCleanSetSwitchSwitch;
    this.notiCleanSetSwitchTitle = notiCleanSetSwitchTitle;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotiCleanSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotiCleanSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. When attachToParent is true the root is added
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_noti_clean_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotiCleanSetBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with this id was not found.
    int id;
    missingId: {
      id = R.id.al_set_lock_desc;
      // This is the first lookup. id is set before each step so a failed lookup leaves it naming
      // the missing view for the message.
      TextView alSetLockDesc = (TextView) ViewLookup.findChildView(id, rootView);
      if (alSetLockDesc == null) {
        break missingId;
      }

      id = R.id.bar;
      View bar = ViewLookup.findChildView(id, rootView);
      if (bar == null) {
        break missingId;
      }
      // Reached only when bar was found. A failure inside InflateBarWBinding.bind propagates
      // directly instead of through the missingId path.
      InflateBarWBinding binding_bar = InflateBarWBinding.bind(bar);

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewLookup.findChildView(id, rootView);
      if (list == null) {
        break missingId;
      }

      // Needs no lookup, because main is the root itself and so the same object as the first
      // constructor argument.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.native_ad;
      FrameLayout nativeAd = (FrameLayout) ViewLookup.findChildView(id, rootView);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = (LinearLayout) ViewLookup.findChildView(id, rootView);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noti_clean_set_switch;
      LinearLayout notiCleanSetSwitch = (LinearLayout) ViewLookup.findChildView(id, rootView);
      if (notiCleanSetSwitch == null) {
        break missingId;
      }

      id = R.id.noti_clean_set_switch_container;
      // Example: if this container is absent, the six earlier lookups have succeeded and are
      // discarded along with the bar binding. The exception message then ends with the
      // noti_clean_set_switch_container resource name.
      LinearLayout notiCleanSetSwitchContainer = (LinearLayout) ViewLookup.findChildView(id, rootView);
      if (notiCleanSetSwitchContainer == null) {
        break missingId;
      }

      id = R.id.noti_clean_set_switch_icon;
      ImageView notiCleanSetSwitchIcon = (ImageView) ViewLookup.findChildView(id, rootView);
      if (notiCleanSetSwitchIcon == null) {
        break missingId;
      }

      id = R.id.noti_clean_set_switch_switch;
      ImageView notiCleanSetSwitchSwitch = (ImageView) ViewLookup.findChildView(id, rootView);
      if (notiCleanSetSwitchSwitch == null) {
        break missingId;
      }

      id = R.id.noti_clean_set_switch_title;
      TextView notiCleanSetSwitchTitle = (TextView) ViewLookup.findChildView(id, rootView);
      if (notiCleanSetSwitchTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = (TextView) ViewLookup.findChildView(id, rootView);
      if (tvNoData == null) {
        break missingId;
      }

      // Every argument is non-null here, since each null lookup above has already left the block.
      return new ActivityNotiCleanSetBinding((ConstraintLayout) rootView, alSetLockDesc,
          binding_bar, list, main, nativeAd, noData, notiCleanSetSwitch,
          notiCleanSetSwitchContainer, notiCleanSetSwitchIcon, notiCleanSetSwitchSwitch,
          notiCleanSetSwitchTitle, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
