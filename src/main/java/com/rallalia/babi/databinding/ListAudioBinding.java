/*
 * Binds the list_audio layout, with a LinearLayout root, to an album title text, a select-all
 * image, an album size text and a RecyclerView. Both inflate overloads delegate to bind, which
 * checks these four children in order. bind builds the binding only if none is null; otherwise it
 * throws with the resource name of the first one that failed. Only the views are bound here; no
 * adapter or layout manager is attached to list.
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

public final class ListAudioBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView album;

  @NonNull
  public final ImageView albumSelectAll;

  @NonNull
  public final TextView albumSize;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout main;

  private ListAudioBinding(@NonNull LinearLayout rootView, @NonNull TextView album,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToRoot is false, and attaching happens
    // below when requested.
    View root = inflater.inflate(R.layout.list_audio, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAudioBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported below.
    int id;
    // Checks go album, album_select_all, album_size, list; a break leaves id at the first one that
    // was null, e.g. album_size when the title and select-all image exist.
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
      // The result must be a RecyclerView or this cast throws ClassCastException rather than
      // reporting a missing ID.
      RecyclerView list = (RecyclerView) a_2.a(id, rootView);
      if (list == null) {
        break missingId;
      }

      // main is the root itself, cast after every child was found.
      LinearLayout main = (LinearLayout) rootView;

      return new ListAudioBinding((LinearLayout) rootView, album, albumSelectAll, albumSize, list,
          main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the first null child, not its integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
