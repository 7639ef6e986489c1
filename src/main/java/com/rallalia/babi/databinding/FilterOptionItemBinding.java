/*
 * Binds one filter option row: a LinearLayout root holding an ImageView album_sel and a TextView
 * filter. inflate builds the row detached, adds it to the parent when asked, then calls bind. bind
 * looks both children up in that order and throws a NullPointerException naming the first absent
 * id.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clit.mana.R;

import viewutil.ViewLookup;

public final class FilterOptionItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumSel;

  @NonNull
  public final TextView filter;

  private FilterOptionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView albumSel,
      @NonNull TextView filter) {
    this.rootView = rootView;
    this.albumSel = albumSel;
    this.filter = filter;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // album_sel is checked first, so when both views are absent the message names album_sel.
      id = R.id.album_sel;
      ImageView albumSel = (ImageView) ViewLookup.findChild(id, rootView);
      if (albumSel == null) {
        break missingId;
      }

      id = R.id.filter;
      TextView filter = (TextView) ViewLookup.findChild(id, rootView);
      if (filter == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed; a root that is not a LinearLayout
      // gets past the id checks and fails with ClassCastException at this point.
      return new FilterOptionItemBinding((LinearLayout) rootView, albumSel, filter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
