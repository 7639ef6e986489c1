/*
 * Binds the fragment_anti_s_end layout, whose root is a NestedScrollView holding a description
 * text and a RecyclerView. Both inflate overloads feed bind, which checks the two children in
 * order and then builds the immutable holder.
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

import com.clit.mana.R;

import t1.a_2;

public final class FragmentAntiSEndBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final RecyclerView structureList;

  private FragmentAntiSEndBinding(@NonNull NestedScrollView rootView, @NonNull TextView desc,
      @NonNull NestedScrollView main, @NonNull RecyclerView structureList) {
    this.rootView = rootView;
    this.desc = desc;
    this.main = main;
    this.structureList = structureList;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAntiSEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAntiSEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root comes back rather than the parent; the addView below
    // attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_anti_s_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAntiSEndBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = (TextView) a_2.a(id, rootView);
      if (desc == null) {
        break missingId;
      }

      // No check is needed for main: the root is cast directly, so a root of another type fails
      // here with ClassCastException instead of the missing-view message.
      NestedScrollView main = (NestedScrollView) rootView;

      id = R.id.structure_list;
      RecyclerView structureList = (RecyclerView) a_2.a(id, rootView);
      if (structureList == null) {
        break missingId;
      }

      return new FragmentAntiSEndBinding((NestedScrollView) rootView, desc, main, structureList);
    }
    // Reached only through a break, with id set to the child that was null; e.g. a tree lacking
    // structure_list reports the full resource name of R.id.structure_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
