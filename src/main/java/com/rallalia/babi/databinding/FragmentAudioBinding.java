/*
 * Binds the fragment_audio layout: an album size text, a delete text, a list, an ad container and
 * an empty-state group inside a LinearLayout root. Unlike the other bindings here it has no main
 * field, so the root is reached only through getRoot(). inflate and bind share one path, with bind
 * checking six children in a fixed order and throwing on the first absent one.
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

public final class FragmentAudioBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumSize;

  @NonNull
  public final TextView del;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout nativeAd;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView tvNoData;

  private FragmentAudioBinding(@NonNull LinearLayout rootView, @NonNull TextView albumSize,
      @NonNull TextView del, @NonNull RecyclerView list, @NonNull FrameLayout nativeAd,
      @NonNull LinearLayout noData, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.albumSize = albumSize;
    this.del = del;
    this.list = list;
    this.nativeAd = nativeAd;
    this.noData = noData;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from it;
    // attaching is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // album_size is checked first, so its absence is the one reported even if later views are
      // also missing.
      id = R.id.album_size;
      TextView albumSize = (TextView) a_2.a(id, rootView);
      if (albumSize == null) {
        break missingId;
      }

      id = R.id.del;
      TextView del = (TextView) a_2.a(id, rootView);
      if (del == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) a_2.a(id, rootView);
      if (list == null) {
        break missingId;
      }

      id = R.id.native_ad;
      FrameLayout nativeAd = (FrameLayout) a_2.a(id, rootView);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = (LinearLayout) a_2.a(id, rootView);
      if (noData == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = (TextView) a_2.a(id, rootView);
      if (tvNoData == null) {
        break missingId;
      }

      // This is the only cast of the root in this class, so a non-LinearLayout root is caught only
      // here, after all six checks pass, as a ClassCastException.
      return new FragmentAudioBinding((LinearLayout) rootView, albumSize, del, list, nativeAd,
          noData, tvNoData);
    }
    // e.g. when only native_ad is missing, the first three checks pass, id ends as R.id.native_ad
    // and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
