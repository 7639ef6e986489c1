// Stand-in for AdMob's com.google.android.gms.ads.nativead.NativeAdView (Google Mobile Ads SDK, not served here):
// a plain FrameLayout that holds a native ad's views; ad_layout_file inflates it as its root.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private MediaView mediaView;
    private android.view.View headlineView;
    private android.view.View callToActionView;
    private android.view.View iconView;
    private android.view.View advertiserView;
    private NativeAd nativeAd;

    public MediaView getMediaView() { return mediaView; }

    public void setMediaView(MediaView view) { mediaView = view; }

    public android.view.View getHeadlineView() { return headlineView; }

    public void setHeadlineView(android.view.View view) { headlineView = view; }

    public android.view.View getCallToActionView() { return callToActionView; }

    public void setCallToActionView(android.view.View view) { callToActionView = view; }

    public android.view.View getIconView() { return iconView; }

    public void setIconView(android.view.View view) { iconView = view; }

    public android.view.View getAdvertiserView() { return advertiserView; }

    public void setAdvertiserView(android.view.View view) { advertiserView = view; }

    /** Binds the ad to this view; the registered asset views are what it would track. */
    public void setNativeAd(NativeAd ad) { nativeAd = ad; }
}
