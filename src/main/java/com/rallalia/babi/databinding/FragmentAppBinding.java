/*
 * Holds the views of the fragment_app layout: a delete text, a list, an empty-state group, two
 * total text views and the root LinearLayout, exposed both as getRoot() and as main. The
 * constructor is private, so instances come only from inflate or bind, and bind creates one only
 * when every required child resolves, which keeps the public fields non-null.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.clit.mana.R;

import t1.a_2;

public final class FragmentAppBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * del is checked first, so a tree missing del along with other views reports del.
   */
  @NonNull
  public final TextView del;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalEnd;

  @NonNull
  public final TextView tvNoData;

  private FragmentAppBinding(@NonNull LinearLayout rootView, @NonNull TextView del,
      @NonNull RecyclerView list, @NonNull LinearLayout main, @NonNull LinearLayout noData,
      @NonNull TextView total, @NonNull TextView totalEnd, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.del = del;
    this.list = list;
    this.main = main;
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
  public static FragmentAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; parent-dependent layout params on the root
    // tag are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.del;
      TextView del = (TextView) a_2.a(id, rootView);
      if (del == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) a_2.a(id, rootView);
      if (list == null) {
        break missingId;
      }

      // main aliases the root; it needs no null check, but fails with ClassCastException when the
      // root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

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

      return new FragmentAppBinding((LinearLayout) rootView, del, list, main, noData, total,
          totalEnd, tvNoData);
    }
    // The order of the checks decides which id lands here: with both total and tv_no_data absent,
    // the break at total fires first and the message names total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
