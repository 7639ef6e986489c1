/*
 * Gives typed access to the views of the locked-list layout: banner and bottom-spacer frames, a
 * RecyclerView with its RelativeLayout wrapper, and an empty-state LinearLayout with a TextView.
 * Its ids, types and lookup order match FragmentAiListAllBinding, so the two differ only in the
 * layout each inflate loads. bind checks each child in turn and throws a NullPointerException with
 * the resource name of the first absent id. main is the root itself rather than a child.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.clit.mana.R;

import viewutil.ViewLookup;

public final class FragmentAiListLockedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final FrameLayout flSpaceBottom;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout llList;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout noData;

  /**
   * Kept as a plain View with no cast, so the spacer may be any widget type.
   */
  @NonNull
  public final View spaceBottom;

  @NonNull
  public final TextView tvNoData;

  private FragmentAiListLockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBanner, @NonNull FrameLayout flSpaceBottom,
      @NonNull RecyclerView list, @NonNull RelativeLayout llList, @NonNull ConstraintLayout main,
      @NonNull LinearLayout noData, @NonNull View spaceBottom, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.flSpaceBottom = flSpaceBottom;
    this.list = list;
    this.llList = llList;
    this.main = main;
    this.noData = noData;
    this.spaceBottom = spaceBottom;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiListLockedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the new root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiListLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; attaching is done below only on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_list_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiListLockedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_banner;
      FrameLayout flBanner = (FrameLayout) ViewLookup.findChild(id, rootView);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.fl_space_bottom;
      FrameLayout flSpaceBottom = (FrameLayout) ViewLookup.findChild(id, rootView);
      if (flSpaceBottom == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewLookup.findChild(id, rootView);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_list;
      RelativeLayout llList = (RelativeLayout) ViewLookup.findChild(id, rootView);
      if (llList == null) {
        break missingId;
      }

      // main needs no id check because it is the root; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.no_data;
      LinearLayout noData = (LinearLayout) ViewLookup.findChild(id, rootView);
      if (noData == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      // Fails only when the view is absent, since no cast can reject it.
      View spaceBottom = ViewLookup.findChild(id, rootView);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = (TextView) ViewLookup.findChild(id, rootView);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentAiListLockedBinding((ConstraintLayout) rootView, flBanner, flSpaceBottom,
          list, llList, main, noData, spaceBottom, tvNoData);
    }
    // id names whichever lookup broke out; if no_data and tv_no_data are both missing, the message
    // names no_data, because lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
