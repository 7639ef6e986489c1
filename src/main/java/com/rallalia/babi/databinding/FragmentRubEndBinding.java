/*
 * Binds the fragment_rub_end layout, a NestedScrollView root with a state text view and a
 * structureList RecyclerView. Instances come from inflate, which inflates and delegates to bind,
 * or from bind on an existing root. bind requires both children and throws, naming the first
 * missing id, if either lookup fails; main and the root field end up as the same view.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.clit.mana.R;

import viewutil.ViewLookup;

public final class FragmentRubEndBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final TextView state;

  @NonNull
  public final RecyclerView structureList;

  private FragmentRubEndBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView main, @NonNull TextView state,
      @NonNull RecyclerView structureList) {
    this.rootView = rootView;
    this.main = main;
    this.state = state;
    this.structureList = structureList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRubEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRubEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation followed by an optional addView keeps bind working on the inflated root
    // rather than on the parent.
    View root = inflater.inflate(R.layout.fragment_rub_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRubEndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a NestedScrollView throws ClassCastException
      // here before state or structure_list is checked.
      NestedScrollView main = (NestedScrollView) rootView;

      // state is checked before structure_list; with state present and structure_list absent, id
      // equals R.id.structure_list when the block is left.
      id = R.id.state;
      TextView state = (TextView) ViewLookup.findChildView(id, rootView);
      if (state == null) {
        break missingId;
      }

      id = R.id.structure_list;
      RecyclerView structureList = (RecyclerView) ViewLookup.findChildView(id, rootView);
      if (structureList == null) {
        break missingId;
      }

      return new FragmentRubEndBinding((NestedScrollView) rootView, main, state, structureList);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
