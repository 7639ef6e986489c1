/*
 * Gives typed access to the views of the native ad layout so callers can fill them without
 * repeated lookups. Both inflate overloads end in bind. bind looks up each required child by id,
 * stops at the first one that comes back null and throws a NullPointerException naming that id;
 * otherwise it passes every view to the private constructor. The root doubles as layoutNativeRoot,
 * so those two fields always hold the same RelativeLayout. Once built, the object only hands out
 * the stored views and keeps no other state.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.nativead.api.ATNativeImageView;
import com.clit.mana.R;

import viewutil.ViewLookup;

public final class AdLaytouToponBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout layoutNativeRoot;

  @NonNull
  public final ImageView nativeAdClose;

  @NonNull
  public final FrameLayout nativeAdContentImageArea;

  @NonNull
  public final TextView nativeAdDesc;

  @NonNull
  public final TextView nativeAdDomain;

  @NonNull
  public final TextView nativeAdFrom;

  @NonNull
  public final FrameLayout nativeAdImage;

  @NonNull
  public final TextView nativeAdInstallBtn;

  /**
   * Typed as the ad SDK's own image view, so a plain ImageView under this id makes bind fail with
   * ClassCastException rather than the missing-id message.
   */
  @NonNull
  public final ATNativeImageView nativeAdLogo;

  @NonNull
  public final FrameLayout nativeAdLogoContainer;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final TextView nativeAdWarning;

  @NonNull
  public final TextView nativeAdvertiserIcon;

  @NonNull
  public final TextView nativeSelfAdlogo;

  private AdLaytouToponBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutNativeRoot, @NonNull ImageView nativeAdClose,
      @NonNull FrameLayout nativeAdContentImageArea, @NonNull TextView nativeAdDesc,
      @NonNull TextView nativeAdDomain, @NonNull TextView nativeAdFrom,
      @NonNull FrameLayout nativeAdImage, @NonNull TextView nativeAdInstallBtn,
      @NonNull ATNativeImageView nativeAdLogo, @NonNull FrameLayout nativeAdLogoContainer,
      @NonNull TextView nativeAdTitle, @NonNull TextView nativeAdWarning,
      @NonNull TextView nativeAdvertiserIcon, @NonNull TextView nativeSelfAdlogo) {
    this.rootView = rootView;
    this.layoutNativeRoot = layoutNativeRoot;
    this.nativeAdClose = nativeAdClose;
    this.nativeAdContentImageArea = nativeAdContentImageArea;
    this.nativeAdDesc = nativeAdDesc;
    this.nativeAdDomain = nativeAdDomain;
    this.nativeAdFrom = nativeAdFrom;
    this.nativeAdImage = nativeAdImage;
    this.nativeAdInstallBtn = nativeAdInstallBtn;
    this.nativeAdLogo = nativeAdLogo;
    this.nativeAdLogoContainer = nativeAdLogoContainer;
    this.nativeAdTitle = nativeAdTitle;
    this.nativeAdWarning = nativeAdWarning;
    this.nativeAdvertiserIcon = nativeAdvertiserIcon;
    this.nativeSelfAdlogo = nativeSelfAdlogo;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLaytouToponBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must place the returned root into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLaytouToponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so the parent only supplies layout
    // params; with attachToParent true the parent must be non-null, because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.ad_laytou_topon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static AdLaytouToponBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the first id that came back
    // null, and the error message below names it.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it; only a full set
    // of views reaches the return inside.
    missingId: {
      // Cast without a lookup or null check, so a root of another type fails here with
      // ClassCastException before any child is checked.
      RelativeLayout layoutNativeRoot = (RelativeLayout) rootView;

      id = R.id.native_ad_close;
      // A null result counts as the view being absent; a view of the wrong type under this id
      // throws ClassCastException at the cast instead.
      ImageView nativeAdClose = (ImageView) ViewLookup.findChild(id, rootView);
      if (nativeAdClose == null) {
        break missingId;
      }

      id = R.id.native_ad_content_image_area;
      FrameLayout nativeAdContentImageArea = (FrameLayout) ViewLookup.findChild(id, rootView);
      if (nativeAdContentImageArea == null) {
        break missingId;
      }

      id = R.id.native_ad_desc;
      TextView nativeAdDesc = (TextView) ViewLookup.findChild(id, rootView);
      if (nativeAdDesc == null) {
        break missingId;
      }

      id = R.id.native_ad_domain;
      TextView nativeAdDomain = (TextView) ViewLookup.findChild(id, rootView);
      if (nativeAdDomain == null) {
        break missingId;
      }

      id = R.id.native_ad_from;
      TextView nativeAdFrom = (TextView) ViewLookup.findChild(id, rootView);
      if (nativeAdFrom == null) {
        break missingId;
      }

      id = R.id.native_ad_image;
      FrameLayout nativeAdImage = (FrameLayout) ViewLookup.findChild(id, rootView);
      if (nativeAdImage == null) {
        break missingId;
      }

      id = R.id.native_ad_install_btn;
      TextView nativeAdInstallBtn = (TextView) ViewLookup.findChild(id, rootView);
      if (nativeAdInstallBtn == null) {
        break missingId;
      }

      id = R.id.native_ad_logo;
      ATNativeImageView nativeAdLogo = (ATNativeImageView) ViewLookup.findChild(id, rootView);
      if (nativeAdLogo == null) {
        break missingId;
      }

      id = R.id.native_ad_logo_container;
      FrameLayout nativeAdLogoContainer = (FrameLayout) ViewLookup.findChild(id, rootView);
      if (nativeAdLogoContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView nativeAdTitle = (TextView) ViewLookup.findChild(id, rootView);
      if (nativeAdTitle == null) {
        break missingId;
      }

      id = R.id.native_ad_warning;
      TextView nativeAdWarning = (TextView) ViewLookup.findChild(id, rootView);
      if (nativeAdWarning == null) {
        break missingId;
      }

      id = R.id.native_advertiser_icon;
      TextView nativeAdvertiserIcon = (TextView) ViewLookup.findChild(id, rootView);
      if (nativeAdvertiserIcon == null) {
        break missingId;
      }

      id = R.id.native_self_adlogo;
      TextView nativeSelfAdlogo = (TextView) ViewLookup.findChild(id, rootView);
      if (nativeSelfAdlogo == null) {
        break missingId;
      }

      return new AdLaytouToponBinding((RelativeLayout) rootView, layoutNativeRoot, nativeAdClose,
          nativeAdContentImageArea, nativeAdDesc, nativeAdDomain, nativeAdFrom, nativeAdImage,
          nativeAdInstallBtn, nativeAdLogo, nativeAdLogoContainer, nativeAdTitle, nativeAdWarning,
          nativeAdvertiserIcon, nativeSelfAdlogo);
    }
    // Reached only by a break; for example if native_ad_desc is absent, id still holds its value,
    // the message names that resource, and later ids such as native_ad_domain are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
