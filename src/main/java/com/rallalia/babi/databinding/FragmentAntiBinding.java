/*
 * Holds typed references to the views of the fragment_anti layout: a LinearLayout root, a list, an
 * ad container, an empty-state group and three text views. Both inflate overloads end in bind,
 * which resolves every child and builds the instance in one step. Fields are final and set once,
 * so an instance belongs to the single tree it was built from.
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

import com.clit.mana.R;

import t1.a_2;

public final class FragmentAntiBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final FrameLayout nativeAd;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalEnd;

  @NonNull
  public final TextView tvNoData;

  private FragmentAntiBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull LinearLayout main, @NonNull FrameLayout nativeAd, @NonNull LinearLayout noData,
      @NonNull TextView total, @NonNull TextView totalEnd, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.list = list;
    this.main = main;
    this.nativeAd = nativeAd;
    this.noData = noData;
    this.total = total;
    this.totalEnd = totalEnd;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAntiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means layout attributes on the root tag get no parent to build
    // params from, and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAntiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned View is the layout root rather than the parent;
    // attaching happens by hand below, and bind sees the same tree either way.
    View root = inflater.inflate(R.layout.fragment_anti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAntiBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = (RecyclerView) a_2.a(id, rootView);
      if (list == null) {
        break missingId;
      }

      // main is the root itself, so main and getRoot() return the same object; this cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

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

      id = R.id.total;
      TextView total = (TextView) a_2.a(id, rootView);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_end;
      TextView totalEnd = (TextView) a_2.a(id, rootView);
      if (totalEnd == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = (TextView) a_2.a(id, rootView);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentAntiBinding((LinearLayout) rootView, list, main, nativeAd, noData, total,
          totalEnd, tvNoData);
    }
    // id still holds the id of the step that broke out; e.g. if only total is absent, id equals
    // R.id.total and the message names a resource ending in id/total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
