/*
 * Binds the fragment_photo1 layout, holding a ConstraintLayout root and its RecyclerView list,
 * noData container and tvNoData text. Callers get an instance from inflate, which inflates and
 * then delegates to bind, or from bind on an existing root. bind walks the required ids in the
 * order list, no_data, tv_no_data and throws on the first absent one; main is the root itself, so
 * getRoot() and main return the same view.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.clit.mana.R;

import viewutil.ViewLookup;

public final class FragmentPhoto1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView tvNoData;

  private FragmentPhoto1Binding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull ConstraintLayout main, @NonNull LinearLayout noData, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.list = list;
    this.main = main;
    this.noData = noData;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoto1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoto1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays unattached so that bind sees the inflated root itself; attaching happens
    // separately below only when requested.
    View root = inflater.inflate(R.layout.fragment_photo1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoto1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewLookup.findChildView(id, rootView);
      if (list == null) {
        break missingId;
      }

      // Cast, not looked up: a root that is not a ConstraintLayout throws ClassCastException here,
      // after list was found but before no_data is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      return new FragmentPhoto1Binding((ConstraintLayout) rootView, list, main, noData, tvNoData);
    }
    // For example, if list and no_data exist but tv_no_data does not, id is R.id.tv_no_data here
    // and the message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
