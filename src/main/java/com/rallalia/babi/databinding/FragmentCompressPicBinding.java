/*
 * Holds the views of the fragment_compress_pic layout, the largest binding in this group with
 * eight checked children plus the root. The children are a delete text, a list, an ad container,
 * an empty-state group and a select-all row made of a container, an icon and a label. Every path,
 * whether inflating through either overload or wrapping an existing tree, ends in bind, which
 * checks the children in a fixed order and throws naming the first absent one. The root
 * LinearLayout is exposed twice, as main and via getRoot().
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
import androidx.recyclerview.widget.RecyclerView;

import com.clit.mana.R;

import t1.a_2;

public final class FragmentCompressPicBinding {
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

  /**
   * selectAll, selectAllIcon and selectAllText have separate ids, each checked on its own, so a
   * row missing only its icon still fails bind.
   */
  @NonNull
  public final LinearLayout selectAll;

  @NonNull
  public final ImageView selectAllIcon;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final TextView tvNoData;

  private FragmentCompressPicBinding(@NonNull LinearLayout rootView, @NonNull TextView del,
      @NonNull RecyclerView list, @NonNull LinearLayout main, @NonNull FrameLayout nativeAd,
      @NonNull LinearLayout noData, @NonNull LinearLayout selectAll,
      @NonNull ImageView selectAllIcon, @NonNull TextView selectAllText,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.del = del;
    this.list = list;
    this.main = main;
    this.nativeAd = nativeAd;
    this.noData = noData;
    this.selectAll = selectAll;
    this.selectAllIcon = selectAllIcon;
    this.selectAllText = selectAllText;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompressPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as no parent and false: the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompressPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_compress_pic, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompressPicBinding bind(@NonNull View rootView) {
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

      // main is the root cast to LinearLayout; it sits between the list and ad checks but can only
      // throw ClassCastException, never break out.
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

      id = R.id.select_all;
      LinearLayout selectAll = (LinearLayout) a_2.a(id, rootView);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_all_icon;
      ImageView selectAllIcon = (ImageView) a_2.a(id, rootView);
      if (selectAllIcon == null) {
        break missingId;
      }

      id = R.id.select_all_text;
      TextView selectAllText = (TextView) a_2.a(id, rootView);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = (TextView) a_2.a(id, rootView);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentCompressPicBinding((LinearLayout) rootView, del, list, main, nativeAd,
          noData, selectAll, selectAllIcon, selectAllText, tvNoData);
    }
    // id holds the last id assigned before the break; e.g. if select_all resolves but
    // select_all_icon does not, id is R.id.select_all_icon and the message ends in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
