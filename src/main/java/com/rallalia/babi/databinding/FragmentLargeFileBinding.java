/*
 * Binds the fragment_large_file layout: a RelativeLayout root with delete and extraDesc texts,
 * date, file type and size filter controls (a LinearLayout, an ImageView and a TextView for each),
 * a ll_filter RelativeLayout, a filter_list and a main list RecyclerView, a no_data panel with its
 * text, a shape_dark_bg View and a native_ad frame. inflate builds the tree and hands its root to
 * bind. bind checks eighteen ids one after another, stopping at the first null, and takes main
 * from the root, so an instance carries all nineteen views with no null field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.clit.mana.R;

import t1.a_2;

public final class FragmentLargeFileBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView del;

  @NonNull
  public final TextView extraDesc;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final ImageView ibDateFilter;

  @NonNull
  public final ImageView ibFileTypeFilter;

  @NonNull
  public final ImageView ibSizeFilter;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llDateFilter;

  @NonNull
  public final LinearLayout llFileTypeFilter;

  @NonNull
  public final RelativeLayout llFilter;

  @NonNull
  public final LinearLayout llSizeFilter;

  /**
   * Same object as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final FrameLayout nativeAd;

  @NonNull
  public final LinearLayout noData;

  /**
   * Held as a plain View because bind stores this result without a cast.
   */
  @NonNull
  public final View shapeDarkBg;

  @NonNull
  public final TextView tvDateFilter;

  @NonNull
  public final TextView tvFileTypeFilter;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSizeFilter;

  private FragmentLargeFileBinding(@NonNull RelativeLayout rootView, @NonNull TextView del,
      @NonNull TextView extraDesc, @NonNull RecyclerView filterList, @NonNull ImageView ibDateFilter,
      @NonNull ImageView ibFileTypeFilter, @NonNull ImageView ibSizeFilter,
      @NonNull RecyclerView list, @NonNull LinearLayout llDateFilter,
      @NonNull LinearLayout llFileTypeFilter, @NonNull RelativeLayout llFilter,
      @NonNull LinearLayout llSizeFilter, @NonNull RelativeLayout main,
      @NonNull FrameLayout nativeAd, @NonNull LinearLayout noData, @NonNull View shapeDarkBg,
      @NonNull TextView tvDateFilter, @NonNull TextView tvFileTypeFilter,
      @NonNull TextView tvNoData, @NonNull TextView tvSizeFilter) {
    this.rootView = rootView;
    this.del = del;
    this.extraDesc = extraDesc;
    this.filterList = filterList;
    this.ibDateFilter = ibDateFilter;
    this.ibFileTypeFilter = ibFileTypeFilter;
    this.ibSizeFilter = ibSizeFilter;
    this.list = list;
    this.llDateFilter = llDateFilter;
    this.llFileTypeFilter = llFileTypeFilter;
    this.llFilter = llFilter;
    this.llSizeFilter = llSizeFilter;
    this.main = main;
    this.nativeAd = nativeAd;
    this.noData = noData;
    this.shapeDarkBg = shapeDarkBg;
    this.tvDateFilter = tvDateFilter;
    this.tvFileTypeFilter = tvFileTypeFilter;
    this.tvNoData = tvNoData;
    this.tvSizeFilter = tvSizeFilter;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLargeFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent, so no layout params come from a container and nothing is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLargeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the RelativeLayout root itself, and parent only
    // supplies layout params; the manual addView below requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_large_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLargeFileBinding bind(@NonNull View rootView) {
    // id is reassigned before each check, so a break leaves it on the view that was not found;
    // with eighteen checks in this order, a layout missing both list and no_data reports list.
    int id;
    missingId: {
      id = R.id.del;
      TextView del = (TextView) a_2.a(id, rootView);
      if (del == null) {
        break missingId;
      }

      id = R.id.extraDesc;
      TextView extraDesc = (TextView) a_2.a(id, rootView);
      if (extraDesc == null) {
        break missingId;
      }

      id = R.id.filter_list;
      RecyclerView filterList = (RecyclerView) a_2.a(id, rootView);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.ibDateFilter;
      ImageView ibDateFilter = (ImageView) a_2.a(id, rootView);
      if (ibDateFilter == null) {
        break missingId;
      }

      id = R.id.ibFileTypeFilter;
      ImageView ibFileTypeFilter = (ImageView) a_2.a(id, rootView);
      if (ibFileTypeFilter == null) {
        break missingId;
      }

      id = R.id.ibSizeFilter;
      ImageView ibSizeFilter = (ImageView) a_2.a(id, rootView);
      if (ibSizeFilter == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) a_2.a(id, rootView);
      if (list == null) {
        break missingId;
      }

      id = R.id.llDateFilter;
      LinearLayout llDateFilter = (LinearLayout) a_2.a(id, rootView);
      if (llDateFilter == null) {
        break missingId;
      }

      id = R.id.llFileTypeFilter;
      LinearLayout llFileTypeFilter = (LinearLayout) a_2.a(id, rootView);
      if (llFileTypeFilter == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      RelativeLayout llFilter = (RelativeLayout) a_2.a(id, rootView);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.llSizeFilter;
      LinearLayout llSizeFilter = (LinearLayout) a_2.a(id, rootView);
      if (llSizeFilter == null) {
        break missingId;
      }

      // main skips the id check because it is the root; a root that is not a RelativeLayout fails
      // here with ClassCastException, before native_ad is even checked.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.native_ad;
      FrameLayout nativeAd = (FrameLayout) a_2.a(id, rootView);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = (LinearLayout) a_2.a(id, rootView);
      if (noData == null) {
        break missingId;
      }

      id = R.id.shape_dark_bg;
      View shapeDarkBg = a_2.a(id, rootView);
      if (shapeDarkBg == null) {
        break missingId;
      }

      id = R.id.tvDateFilter;
      TextView tvDateFilter = (TextView) a_2.a(id, rootView);
      if (tvDateFilter == null) {
        break missingId;
      }

      id = R.id.tvFileTypeFilter;
      TextView tvFileTypeFilter = (TextView) a_2.a(id, rootView);
      if (tvFileTypeFilter == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = (TextView) a_2.a(id, rootView);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvSizeFilter;
      TextView tvSizeFilter = (TextView) a_2.a(id, rootView);
      if (tvSizeFilter == null) {
        break missingId;
      }

      // Every argument was null-checked above except main, which is the root that bind received,
      // so all @NonNull fields hold.
      return new FragmentLargeFileBinding((RelativeLayout) rootView, del, extraDesc, filterList,
          ibDateFilter, ibFileTypeFilter, ibSizeFilter, list, llDateFilter, llFileTypeFilter,
          llFilter, llSizeFilter, main, nativeAd, noData, shapeDarkBg, tvDateFilter,
          tvFileTypeFilter, tvNoData, tvSizeFilter);
    }
    // Gives the failing id's full resource name, e.g. "<package>:id/tv_no_data", for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
