/*
 * Binds the list_photo2 layout: album title, select-all image, album size and a RecyclerView, with
 * main as the root LinearLayout. inflate builds the tree, and bind checks the four children in
 * order and builds the holder. bind throws a NullPointerException with the resource name of the
 * first missing child.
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
import androidx.recyclerview.widget.RecyclerView;

import com.clit.mana.R;

import t1.a_2;

/**
 * Holds a {@link LinearLayout} root and its UI components.
 *
 * <p>To access the root use {@link #getRoot()} or {@link #getRootView()}.
 */
public final class ListPhoto2Binding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView album;

  @NonNull
  public final ImageView albumSelectAll;

  @NonNull
  public final TextView albumSize;

  /**
   * Cast to RecyclerView in bind, so the R.id.list view must be one; nothing here sets its adapter
   * or layout manager.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Same object as rootView, taken from the root cast after the four lookups.
   */
  @NonNull
  public final LinearLayout main;

  private ListPhoto2Binding(@NonNull LinearLayout rootView, @NonNull TextView album,
      @NonNull ImageView albumSelectAll, @NonNull TextView albumSize, @NonNull RecyclerView list,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.album = album;
    this.albumSelectAll = albumSelectAll;
    this.albumSize = albumSize;
    this.list = list;
    this.main = main;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * With a null parent and no attachment, layout attributes on the XML root get no parent to build
   * params from and are ignored.
   */
  @NonNull
  public static ListPhoto2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPhoto2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_photo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPhoto2Binding bind(@NonNull View rootView) {
    int id;
    // Checks album, album_select_all, album_size and then list; for example, a missing album_size
    // leaves id at R.id.album_size when the block is left.
    missingId: {
      id = R.id.album;
      TextView album = (TextView) a_2.a(id, rootView);
      if (album == null) {
        break missingId;
      }

      id = R.id.album_select_all;
      ImageView albumSelectAll = (ImageView) a_2.a(id, rootView);
      if (albumSelectAll == null) {
        break missingId;
      }

      id = R.id.album_size;
      TextView albumSize = (TextView) a_2.a(id, rootView);
      if (albumSize == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) a_2.a(id, rootView);
      if (list == null) {
        break missingId;
      }

      LinearLayout main = (LinearLayout) rootView;

      return new ListPhoto2Binding((LinearLayout) rootView, album, albumSelectAll, albumSize, list,
          main);
    }
    // Reached only after a break; the fixed prefix is joined with the resource name of the failing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
