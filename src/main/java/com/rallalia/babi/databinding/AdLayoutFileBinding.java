/*
 * Binds the native ad layout, whose root is a NativeAdView from Google Mobile Ads rather than a
 * ConstraintLayout. The children it exposes are the action, advertiser, headline, icon and media
 * views. inflate builds the tree and passes it to bind. bind finds each child by id in field order
 * and throws a NullPointerException naming the first one that is absent. A returned instance
 * always holds all five, with getRoot giving the ad view they sit under.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clit.mana.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import viewutil.ViewBindings;

public final class AdLayoutFileBinding {
  /**
   * Typed as NativeAdView, so getRoot returns the ad container directly, with no cast needed by
   * callers.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAction;

  @NonNull
  public final TextView adAdvertise;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  /**
   * The media child is the MediaView class from the same ads library, not a plain ImageView.
   */
  @NonNull
  public final MediaView adMedia;

  private AdLayoutFileBinding(@NonNull NativeAdView rootView, @NonNull TextView adAction,
      @NonNull TextView adAdvertise, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull MediaView adMedia) {
    this.rootView = rootView;
    this.adAction = adAction;
    this.adAdvertise = adAdvertise;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
  }

  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLayoutFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching is done through addView below.
    // attachToParent=true needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_layout_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id naming it, and the return inside runs only when all
    // five children are found.
    missingId: {
      id = R.id.ad_action;
      TextView adAction = (TextView) ViewBindings.findChildView(R.id.ad_action, rootView);
      if (adAction == null) {
        break missingId;
      }

      id = R.id.ad_advertise;
      TextView adAdvertise = (TextView) ViewBindings.findChildView(R.id.ad_advertise, rootView);
      if (adAdvertise == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = (TextView) ViewBindings.findChildView(R.id.ad_headline, rootView);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = (ImageView) ViewBindings.findChildView(R.id.ad_icon, rootView);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_media;
      // A view of another class under this id throws ClassCastException here, before the null
      // check runs.
      MediaView adMedia = (MediaView) ViewBindings.findChildView(R.id.ad_media, rootView);
      if (adMedia == null) {
        break missingId;
      }

      // The root is cast to NativeAdView last. A layout whose root is some other view class throws
      // ClassCastException, even when all children exist.
      return new AdLayoutFileBinding((NativeAdView) rootView, adAction, adAdvertise, adHeadline,
          adIcon, adMedia);
    }
    // Builds the message from the resource name, for example one ending in id/ad_media when the
    // media view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
