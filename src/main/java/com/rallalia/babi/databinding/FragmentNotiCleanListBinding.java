/*
 * Wraps the inflated fragment_noti_clean_list layout in an object whose final fields hold its root
 * LinearLayout and five required child views, so callers reach them without repeated lookups.
 * Callers either call inflate, which inflates the layout and hands the new root to bind, or call
 * bind directly on a view already inflated from that layout. bind looks up each child in a fixed
 * order and fails fast with the resource name of the first one it cannot find, so a returned
 * binding never holds a null view.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.clit.mana.R;

import viewutil.ViewLookup;

public final class FragmentNotiCleanListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView del;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final FrameLayout nativeAd;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView tvNoData;

  private FragmentNotiCleanListBinding(@NonNull LinearLayout rootView, @NonNull TextView del,
      @NonNull RecyclerView list, @NonNull LinearLayout main, @NonNull FrameLayout nativeAd,
      @NonNull LinearLayout noData, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.del = del;
    this.list = list;
    this.main = main;
    this.nativeAd = nativeAd;
    this.noData = noData;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotiCleanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotiCleanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false while still passing parent lets the parent's layout
    // params apply, and the explicit addView below does the attaching only when asked, so bind
    // receives the layout's own root either way.
    View root = inflater.inflate(R.layout.fragment_noti_clean_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotiCleanListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The lookups run del, list, native_ad, no_data, tv_no_data; with del found but list
      // missing, id still holds R.id.list at the break, so the exception names list.
      id = R.id.del;
      TextView del = (TextView) ViewLookup.findChildView(id, rootView);
      if (del == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewLookup.findChildView(id, rootView);
      if (list == null) {
        break missingId;
      }

      // No lookup is needed here, but the cast throws ClassCastException if rootView is not a
      // LinearLayout, before the remaining children are checked.
      LinearLayout main = (LinearLayout) rootView;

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

      id = R.id.tv_no_data;
      TextView tvNoData = (TextView) ViewLookup.findChildView(id, rootView);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentNotiCleanListBinding((LinearLayout) rootView, del, list, main, nativeAd,
          noData, tvNoData);
    }
    // Reached only through a break; id is the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
