/*
 * Listens to the native AdLoader for one request. Load failures go to the shared state's mediation
 * load callback. Clicks, impressions and openings go to the event callback that
 * NativeLoadedListener stores on the same state after success.
 */
package com.brinerix.admobsdk;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.Objects;

public final
class NativeAdListener extends AdListener {
    public final NativeAdLoaderState loader;

    public NativeAdListener(NativeAdLoaderState ldr) {
	loader = ldr;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError e) {
	String id = loader.adUnitId;
	Objects.toString(e);
	MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> cb = loader.loadCallback;
	if (cb != null)
	    cb.onFailure(e);
    }

    @Override
    public void onAdClicked() {
	// Null until NativeLoadedListener's onSuccess has returned, so earlier events are not
	// reported.
	MediationNativeAdCallback cb = loader.adCallback;
	if (cb != null)
	    cb.reportAdClicked();
    }

    @Override
    public void onAdImpression() {
	MediationNativeAdCallback cb = loader.adCallback;
	if (cb != null)
	    cb.reportAdImpression();
    }

    @Override
    public void onAdOpened() {
	MediationNativeAdCallback cb = loader.adCallback;
	if (cb != null)
	    cb.onAdOpened();
    }
}
