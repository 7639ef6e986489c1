/*
 * Holds one banner request's Ad Manager view and mediation load callback, and gives that view to
 * the mediation layer. The nested BannerEventListener relays view events to the event callback
 * assigned after load success.
 */
package com.brinerix.admobsdk;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public final
class BannerAdWrapper implements MediationBannerAd {
    /**
     * Set by loadBannerAd right after construction; getView returns null if called before that.
     */
    public AdManagerAdView adView;
    /**
     * Only the callback is kept from the constructor; the configuration argument is not stored.
     */
    public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;

    public BannerAdWrapper(MediationBannerAdConfiguration conf, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
	loadCallback = callback;
    }

    @Override
    @NonNull
    public View getView() {
	return adView;
    }

    /**
     * Each handler copies adCallback to a local and skips the call while it is null, that is,
     * before a successful load has assigned it.
     */
    public static class BannerEventListener extends AdListener {
	public MediationBannerAdCallback adCallback;

	public BannerEventListener(int i) {}

	@Override
	public void onAdClicked() {
	    MediationAdCallback cb = adCallback;
	    if (cb != null)
		cb.reportAdClicked();
	}

	@Override
	public void onAdClosed() {
	    MediationAdCallback cb = adCallback;
	    if (cb != null)
		cb.onAdClosed();
	}

	@Override
	public void onAdImpression() {
	    MediationAdCallback cb = adCallback;
	    if (cb != null)
		cb.reportAdImpression();
	}

	/**
	 * An opening is reported to mediation as both opened and left-application, in that order.
	 */
	@Override
	public void onAdOpened() {
	    MediationAdCallback cb = adCallback;
	    if (cb != null) {
		cb.onAdOpened();
		cb.onAdLeftApplication();
	    }
	}
    }
}
