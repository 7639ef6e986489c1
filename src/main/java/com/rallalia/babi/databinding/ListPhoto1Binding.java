/*
 * Binds the list_photo1 layout: album title and size text, a RecyclerView, a FrameLayout named
 * nativeAd and a next text. bind resolves album, album_size, list, native_ad and next in that
 * order and takes main from the root. The first missing id aborts bind with a NullPointerException
 * naming it.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
public final class ListPhoto1Binding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView album;

  @NonNull
  public final TextView albumSize;

  /**
   * Bound as a RecyclerView, so the view returned for R.id.list must be one, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout main;

  /**
   * Typed FrameLayout, so the native_ad view must be a FrameLayout or a subclass of it for bind to
   * succeed.
   */
  @NonNull
  public final FrameLayout nativeAd;

  @NonNull
  public final TextView next;

  private ListPhoto1Binding(@NonNull LinearLayout rootView, @NonNull TextView album,
      @NonNull TextView albumSize, @NonNull RecyclerView list, @NonNull LinearLayout main,
      @NonNull FrameLayout nativeAd, @NonNull TextView next) {
    this.rootView = rootView;
    this.album = album;
    this.albumSize = albumSize;
    this.list = list;
    this.main = main;
    this.nativeAd = nativeAd;
    this.next = next;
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
  public static ListPhoto1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; when attachToParent is true, the row is added to parent
   * afterwards, so the parent's child count grows by one.
   */
  @NonNull
  public static ListPhoto1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_photo1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPhoto1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.album;
      TextView album = (TextView) a_2.a(id, rootView);
      if (album == null) {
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

      // Taken from the root between the list and native_ad checks; a root that is not a
      // LinearLayout stops bind here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.native_ad;
      FrameLayout nativeAd = (FrameLayout) a_2.a(id, rootView);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = (TextView) a_2.a(id, rootView);
      if (next == null) {
        break missingId;
      }

      return new ListPhoto1Binding((LinearLayout) rootView, album, albumSize, list, main, nativeAd,
          next);
    }
    // Example: if native_ad is absent, id equals R.id.native_ad and the exception text is the
    // fixed prefix followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
