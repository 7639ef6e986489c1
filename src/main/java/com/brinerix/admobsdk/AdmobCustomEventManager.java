/*
 * A Google Mobile Ads mediation adapter that serves banner, interstitial, native and rewarded
 * requests by loading Ad Manager ads for the ad unit id stored under the "parameter" server
 * parameter. Each load method builds one state or wrapper object that holds the mediation load
 * callback, then gives the SDK a listener or load callback bound to that object. Those listeners
 * later report success or failure through the stored callback. After success they keep the
 * returned event callback so that click, impression and show events can be forwarded.
 * Initialization reports success at once, and both version queries return the same parsed value.
 */
package com.brinerix.admobsdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdmobCustomEventManager extends Adapter {
    private static final AtomicBoolean initialized = new AtomicBoolean();
    static final String ADAPTER_PLAT = "admob";

    /**
     * Signals success synchronously without reading the configurations, so no load path here waits
     * on a setup step.
     */
    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback callback,
	    @NonNull List<MediationConfiguration> configurations) {
	Objects.toString(context);
	callback.onInitializationSucceeded();
    }

    @Override
    public void loadBannerAd(@NonNull MediationBannerAdConfiguration conf,
	    @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
	// The wrapper is created first because both the listener and getView reach the view through
	// it; adView is assigned a few lines below.
	BannerAdWrapper w = new BannerAdWrapper(conf, callback);
	Context c = conf.getContext();
	// A missing key gives an empty ad unit id, which is passed to the view unchanged.
	String p = conf.getServerParameters().getString("parameter", "");
	conf.getMediationExtras();
	w.adView = new AdManagerAdView(c);
	// Only the standard banner size is requested; no size is read from the mediation
	// configuration.
	w.adView.setAdSizes(AdSize.BANNER);
	w.adView.setAdUnitId(p);
	// The listener is attached before loadAd so the load result reaches the wrapper's load
	// callback.
	w.adView.setAdListener(new BannerAdListener(w, p));
	AdManagerAdRequest req = new AdManagerAdRequest.Builder().build();
	w.adView.loadAd(req);
    }

    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration conf,
	    @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
	InterstitialAdWrapper w = new InterstitialAdWrapper(conf, callback);
	Context c = conf.getContext();
	// Kept on the wrapper so InterstitialLoadCallback can read it; the loaded ad itself arrives
	// later in that callback, which stores it on the wrapper for showAd.
	w.adUnitId = conf.getServerParameters().getString("parameter", "");
	AdManagerAdRequest req = new AdManagerAdRequest.Builder().build();
	AdManagerInterstitialAd.load(c, w.adUnitId, req, new InterstitialLoadCallback(w));
    }

    @Override
    public void loadNativeAd(MediationNativeAdConfiguration conf,
	    MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
	// One state object is shared by both listeners: NativeLoadedListener fills its event callback
	// on success, and NativeAdListener reports failure and later reads that event callback for
	// clicks and impressions.
	NativeAdLoaderState ldr = new NativeAdLoaderState(conf, callback);
	Context c = conf.getContext();
	ldr.adUnitId = conf.getServerParameters().getString("parameter", "");
	NativeAdOptions opts = new NativeAdOptions.Builder().build();
	// Native options are left at builder defaults, and the mapper built on load gets this
	// request's context.
	AdLoader adl = new AdLoader.Builder(c, ldr.adUnitId).forNativeAd(new NativeLoadedListener(ldr, c))
		.withAdListener(new NativeAdListener(ldr)).withNativeAdOptions(opts).build();
	AdManagerAdRequest req = new AdManagerAdRequest.Builder().build();
	adl.loadAd(req);
    }

    @Override
    public void loadRewardedAd(@NonNull MediationRewardedAdConfiguration conf,
	    @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
	RewardedAdWrapper w = new RewardedAdWrapper(conf, callback);
	Context c = conf.getContext();
	// Stored on the wrapper before loading starts so RewardedLoadCallback can read it when the
	// result arrives.
	w.adUnitId = conf.getServerParameters().getString("parameter", "");
	AdManagerAdRequest req = new AdManagerAdRequest.Builder().build();
	RewardedAd.load(c, w.adUnitId, req, new RewardedLoadCallback(w));
    }

    @Override
    @NonNull
    public VersionInfo getSDKVersionInfo() {
	String v = "";
	String [] parts = v.split("\\.");
	if (parts.length >= 3) {
	    final int major = Integer.parseInt(parts[0]);
	    final int minor = Integer.parseInt(parts[1]);
	    final int micro = Integer.parseInt(parts[2]);
	    return new VersionInfo(major, minor, micro);
	}
	return new VersionInfo(0, 0, 0);
    }

    /**
     * Reports the adapter version as the same value as the SDK version by delegating.
     */
    @Override
    @NonNull
    public VersionInfo getVersionInfo() {
	return getSDKVersionInfo();
    }
}
