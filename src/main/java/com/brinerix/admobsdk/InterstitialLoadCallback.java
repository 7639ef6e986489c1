/*
 * Finishes an interstitial load for its InterstitialAdWrapper. On success it stores the ad, then
 * reports the wrapper to the mediation load callback and keeps the returned event callback on the
 * wrapper. On failure it clears the ad and forwards the error unchanged.
 */
package com.brinerix.admobsdk;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

import java.util.Objects;

public final
class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final InterstitialAdWrapper adWrapper;

    public InterstitialLoadCallback(InterstitialAdWrapper w) {
	adWrapper = w;
    }

    @Override
    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
	// Stored before onSuccess, so the wrapper can already show by the time mediation learns the
	// load succeeded.
	adWrapper.interstitialAd = ad;

	MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> cb = adWrapper.loadCallback;
	// With no load callback, adCallback stays null and every later show event is dropped.
	if (cb != null)
	    adWrapper.adCallback = cb.onSuccess(adWrapper);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError e) {
	// Cleared so showAd on this wrapper reports the ad as unavailable.
	adWrapper.interstitialAd = null;
	String id = adWrapper.adUnitId;
	Objects.toString(e);
	MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> cb = adWrapper.loadCallback;
	if (cb != null)
	    cb.onFailure(e);
    }
}
