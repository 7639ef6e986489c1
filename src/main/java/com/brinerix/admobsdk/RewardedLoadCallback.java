/*
 * Finishes a rewarded load for its RewardedAdWrapper. On success it stores the ad before reporting
 * the wrapper, and keeps the returned event callback on the wrapper. On failure it forwards the
 * error, then clears the ad.
 */
package com.brinerix.admobsdk;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Objects;

public final
class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdWrapper adWrapper;

    public RewardedLoadCallback(RewardedAdWrapper w) {
	adWrapper = w;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
	// Set before onSuccess so the wrapper can already show once mediation is told of the load.
	adWrapper.rewardedAd = ad;
	MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> cb = adWrapper.loadCallback;
	// With no load callback, adCallback stays null and every later show or reward event is
	// dropped.
	if (cb != null)
	    adWrapper.adCallback = cb.onSuccess(adWrapper);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError e) {
	String id = adWrapper.adUnitId;
	Objects.toString(e);
	MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> cb = adWrapper.loadCallback;
	if (cb != null)
	    cb.onFailure(e);
	// Cleared after the failure is forwarded, so showAd on this wrapper returns without showing.
	adWrapper.rewardedAd = null;
    }
}
