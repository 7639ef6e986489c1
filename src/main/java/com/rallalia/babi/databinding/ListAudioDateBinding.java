/*
 * Binds the list_audio_date layout. inflate creates the view tree without letting the inflater
 * attach it, and bind then resolves album, album_select_all and album_size in that order and wraps
 * them with the root. A missing child ends bind with a NullPointerException carrying that child's
 * resource name.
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

import t1.a_2;

/**
 * Holds a {@link LinearLayout} root and its UI components.
 *
 * <p>To access the root use {@link #getRoot()} or {@link #getRootView()}.
 */
public final class ListAudioDateBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView album;

  @NonNull
  public final ImageView albumSelectAll;

  @NonNull
  public final TextView albumSize;

  /**
   * Not a separate child: bind sets it to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout main;

  private ListAudioDateBinding(@NonNull LinearLayout rootView, @NonNull TextView album,
      @NonNull ImageView albumSelectAll, @NonNull TextView albumSize, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.album = album;
    this.albumSelectAll = albumSelectAll;
    this.albumSize = albumSize;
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

  @NonNull
  public static ListAudioDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate(inflater) delegates here with a null parent and no attachment; when attachToParent is
   * true, the row is added through parent.addView after inflation.
   */
  @NonNull
  public static ListAudioDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_audio_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAudioDateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id still set to the lookup that failed,
    // which skips the return.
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

      // This is a cast of the root, not a lookup; a root of another type throws ClassCastException
      // here rather than NullPointerException.
      LinearLayout main = (LinearLayout) rootView;

      return new ListAudioDateBinding((LinearLayout) rootView, album, albumSelectAll, albumSize,
          main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
