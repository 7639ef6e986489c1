/*
 * Turns Ad Manager banner load results into mediation callbacks for one BannerAdWrapper. A failure
 * is passed to the wrapper's load callback. A success registers the wrapper and stores the
 * returned event callback in the inherited adCallback, which the base class uses to forward
 * clicks, impressions, openings and closings.
 */
package com.brinerix.admobsdk;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

import java.util.Objects;

public final
class BannerAdListener extends BannerAdWrapper.BannerEventListener {
    public final BannerAdWrapper banner;

    /**
     * The second argument is not kept, and the base constructor ignores its int.
     */
    public BannerAdListener(BannerAdWrapper what, String whom) {
	super(0);
	banner = what;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError e) {
	Objects.toString(e);
	MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> cb = banner.loadCallback;
	if (cb != null)
	    cb.onFailure(e);
    }

    @Override
    public void onAdLoaded() {
	MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> cb = banner.loadCallback;
	// adCallback stays null until this assignment, so base-class events that arrive earlier are
	// dropped.
	if (cb != null)
	    adCallback = cb.onSuccess(banner);
    }
}
