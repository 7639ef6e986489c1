/*
 * Binds the filter popup layout, whose root RelativeLayout is exposed both through getRoot and as
 * filterPopup and which must contain a ListView with id listViewFilterOptions. inflate creates the
 * view tree detached, optionally adds it to the parent, then hands it to bind, which throws a
 * NullPointerException naming the id if the list is absent.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clit.mana.R;

import viewutil.ViewLookup;

public final class FilterLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout filterPopup;

  @NonNull
  public final ListView listViewFilterOptions;

  private FilterLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout filterPopup,
      @NonNull ListView listViewFilterOptions) {
    this.rootView = rootView;
    this.filterPopup = filterPopup;
    this.listViewFilterOptions = listViewFilterOptions;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as filterPopup; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout filterPopup = (RelativeLayout) rootView;

      id = R.id.listViewFilterOptions;
      ListView listViewFilterOptions = (ListView) ViewLookup.findChild(id, rootView);
      if (listViewFilterOptions == null) {
        break missingId;
      }

      return new FilterLayoutBinding((RelativeLayout) rootView, filterPopup, listViewFilterOptions);
    }
    // Reached only when the list lookup returned null, so the message always names
    // listViewFilterOptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
