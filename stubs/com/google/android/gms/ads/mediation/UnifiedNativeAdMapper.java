// Stand-in for the Google Mobile Ads SDK (AdMob) class com.google.android.gms.ads.mediation.UnifiedNativeAdMapper: the assets an adapter maps from its network's native ad.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;
import java.util.Map;

/**
 * The setters only store values and nothing reads them back, unlike the SDK's mapper, whose
 * getters pass the assets on to the native ad.
 */
public abstract class UnifiedNativeAdMapper {
    private String headline;
    private String body;
    private String callToAction;
    private NativeAd.Image icon;
    private String advertiser;
    private Bundle extras = new Bundle();
    private List<NativeAd.Image> images;
    private String price;
    private String store;
    private Double starRating;
    private View mediaView;

    public void setHeadline(String headline) { this.headline = headline; }

    public void setBody(String body) { this.body = body; }

    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }

    public void setIcon(NativeAd.Image icon) { this.icon = icon; }

    public void setAdvertiser(String advertiser) { this.advertiser = advertiser; }

    public void setExtras(Bundle extras) { this.extras = extras; }

    public void setImages(List<NativeAd.Image> images) { this.images = images; }

    public void setPrice(String price) { this.price = price; }

    public void setStore(String store) { this.store = store; }

    public void setStarRating(Double starRating) { this.starRating = starRating; }

    public void setMediaView(View mediaView) { this.mediaView = mediaView; }

    public void handleClick(View view) {}

    public void recordImpression() {}

    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {}
}
