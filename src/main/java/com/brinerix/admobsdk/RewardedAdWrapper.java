/*
 * Represents one loaded rewarded ad to mediation. RewardedLoadCallback fills rewardedAd and
 * adCallback. showAd attaches a full-screen callback that relays lifecycle events and clears
 * rewardedAd on dismissal or show failure. It then shows the ad with a listener that forwards
 * earned rewards.
 */
package com.brinerix.admobsdk;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final
class RewardedAdWrapper implements MediationRewardedAd {
    public MediationRewardedAdCallback adCallback;
    public RewardedAd rewardedAd;
    public final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;
    public String adUnitId;

    public RewardedAdWrapper(MediationRewardedAdConfiguration conf, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
	loadCallback = callback;
    }

    @Override
    public void showAd(@NonNull Context context) {
	// A context that is not an Activity returns silently, because show needs an Activity.
	if (!(context instanceof Activity))
	    return;

	// A missing ad also returns silently; unlike the interstitial wrapper, no show-failure event
	// is sent.
	if (rewardedAd == null)
	    return;

	rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
	    @Override
	    public void onAdDismissedFullScreenContent() {
		MediationAdCallback cb = adCallback;
		if (cb != null)
		    cb.onAdClosed();
		// Cleared after the closed event, so a later showAd finds no ad and returns.
		rewardedAd = null;
	    }

	    @Override
	    public void onAdFailedToShowFullScreenContent(AdError e) {
		MediationRewardedAdCallback cb = adCallback;
		if (cb != null)
		    cb.onAdFailedToShow(e);
		rewardedAd = null;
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
	// Each reward item is passed on unchanged, and only if an event callback exists.
	rewardedAd.show((Activity) context, new OnUserEarnedRewardListener() {
	    @Override
	    public void onUserEarnedReward(@NonNull RewardItem reward) {
		MediationRewardedAdCallback cb = adCallback;
		if (cb != null)
		    cb.onUserEarnedReward(reward);
	    }
	});
    }
}
