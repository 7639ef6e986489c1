/*
 * Shared state for one native request, read and written by NativeLoadedListener and
 * NativeAdListener.
 */
package com.brinerix.admobsdk;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public final
class NativeAdLoaderState {
    /**
     * Fixed at construction; the configuration argument is not kept.
     */
    public final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback;
    /**
     * Null until a successful load stores the event callback returned by onSuccess.
     */
    public MediationNativeAdCallback adCallback;
    /**
     * Set by loadNativeAd after construction.
     */
    public String adUnitId;

    public NativeAdLoaderState(MediationNativeAdConfiguration conf, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
	loadCallback = callback;
    }
}
