/*
 * Binds a layout with a ConstraintLayout root, a banner frame, a bottom spacer, a RecyclerView
 * inside a RelativeLayout, and an empty-state block with its text. inflate creates the tree
 * detached, optionally adds it to the parent, and calls bind. bind looks each child up by id in
 * field order and throws a NullPointerException naming the first id that comes back null. main is
 * not looked up: it is the root itself, so main and getRoot return the same object.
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

public final class FragmentAiListAllBinding {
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
   * Declared as a plain View, so any view type under space_bottom is accepted.
   */
  @NonNull
  public final View spaceBottom;

  @NonNull
  public final TextView tvNoData;

  private FragmentAiListAllBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBanner,
      @NonNull FrameLayout flSpaceBottom, @NonNull RecyclerView list,
      @NonNull RelativeLayout llList, @NonNull ConstraintLayout main, @NonNull LinearLayout noData,
      @NonNull View spaceBottom, @NonNull TextView tvNoData) {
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
  public static FragmentAiListAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the returned root is not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiListAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches manually, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ai_list_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiListAllBinding bind(@NonNull View rootView) {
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

      // Taken from the root rather than looked up, so id is not changed; a root of another type
      // throws ClassCastException here, after the first four lookups have passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.no_data;
      LinearLayout noData = (LinearLayout) ViewLookup.findChild(id, rootView);
      if (noData == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      // No cast, so only absence can fail this step.
      View spaceBottom = ViewLookup.findChild(id, rootView);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = (TextView) ViewLookup.findChild(id, rootView);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentAiListAllBinding((ConstraintLayout) rootView, flBanner, flSpaceBottom,
          list, llList, main, noData, spaceBottom, tvNoData);
    }
    // For example, a layout without tv_no_data passes the six checks before it and ends here with
    // id equal to tv_no_data's value, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
