/*
 * Represents one loaded interstitial to the mediation layer. InterstitialLoadCallback fills
 * interstitialAd and adCallback once loading ends. showAd then attaches a full-screen callback
 * that relays lifecycle events to adCallback. That callback clears interstitialAd when the ad is
 * dismissed or fails to show, so a later showAd reports the ad as unavailable.
 */
package com.brinerix.admobsdk;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public final
class InterstitialAdWrapper implements MediationInterstitialAd {
    public MediationInterstitialAdCallback adCallback;
    public AdManagerInterstitialAd interstitialAd;
    public final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback;
    /**
     * Written by loadInterstitialAd and read by the load callback on failure.
     */
    public String adUnitId;

    public InterstitialAdWrapper(MediationInterstitialAdConfiguration conf, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
	loadCallback = callback;
    }

    @Override
    public void showAd(@NonNull Context context) {
	// A context that is not an Activity returns with no callback at all, because the SDK's show
	// needs an Activity.
	if (!(context instanceof Activity))
	    return;

	// Reached before loading succeeds or after an earlier show ended. It is reported as an
	// internal error in the Mobile Ads error domain, but only if an event callback exists.
	if (interstitialAd == null) {
	    MediationInterstitialAdCallback cb = adCallback;
	    if (cb != null)
		cb.onAdFailedToShow(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "Interstitial ad is not available.", MobileAds.ERROR_DOMAIN));
	    return;
	}

	// The callback is attached before show so every event of this display reaches it; each event
	// is dropped while adCallback is null.
	interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
	    @Override
	    public void onAdDismissedFullScreenContent() {
		MediationAdCallback cb = adCallback;
		if (cb != null)
		    cb.onAdClosed();
		// Cleared after notifying mediation, so the closed event is sent before the wrapper marks
		// itself empty.
		interstitialAd = null;
	    }

	    @Override
	    public void onAdFailedToShowFullScreenContent(AdError e) {
		MediationInterstitialAdCallback cb = adCallback;
		if (cb != null)
		    cb.onAdFailedToShow(e);
		interstitialAd = null;
	    }

	    @Override
	    public void onAdImpression() {
		MediationAdCallback cb = adCallback;
		if (cb != null)
		    cb.reportAdImpression();
	    }

	    @Override
	    public void onAdClicked() {
		MediationAdCallback cb = adCallback;
		if (cb != null)
		    cb.reportAdClicked();
	    }

	    @Override
	    public void onAdShowedFullScreenContent() {
		MediationAdCallback cb = adCallback;
		if (cb != null)
		    cb.onAdOpened();
	    }
	});
	interstitialAd.show((Activity) context);
    }
}
