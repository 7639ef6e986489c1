/*
 * Binds the fragment_photo2 layout: a LinearLayout root holding the albumSize and del text views
 * and a RecyclerView list. inflate inflates the layout and passes the root to bind; bind resolves
 * album_size, del and list in that order and raises a NullPointerException naming the first one
 * not found. main is not a separate child but the root view cast to LinearLayout, so it aliases
 * getRoot().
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
import androidx.viewbinding.ViewBinding;

import com.clit.mana.R;

import viewutil.ViewLookup;

public final class FragmentPhoto2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumSize;

  @NonNull
  public final TextView del;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout main;

  private FragmentPhoto2Binding(@NonNull LinearLayout rootView, @NonNull TextView albumSize,
      @NonNull TextView del, @NonNull RecyclerView list, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.albumSize = albumSize;
    this.del = del;
    this.list = list;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoto2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoto2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the addView below does the attaching, so the value handed to
    // bind is this layout's root either way.
    View root = inflater.inflate(R.layout.fragment_photo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoto2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // If album_size is missing, the check stops here and del and list are never looked up.
      id = R.id.album_size;
      TextView albumSize = (TextView) ViewLookup.findChildView(id, rootView);
      if (albumSize == null) {
        break missingId;
      }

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

      // The root cast comes last, after all three lookups, so a wrongly typed root only fails once
      // every child has been found.
      LinearLayout main = (LinearLayout) rootView;

      // rootView is cast twice, once for the root field and once for main; both refer to the same
      // view.
      return new FragmentPhoto2Binding((LinearLayout) rootView, albumSize, del, list, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
