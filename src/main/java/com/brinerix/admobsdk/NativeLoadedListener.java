/*
 * Receives the loaded native ad, wraps it in a NativeAdMapper built with the request's context,
 * and reports it through the state's load callback. The returned event callback is stored on the
 * state so NativeAdListener can relay later events.
 */
package com.brinerix.admobsdk;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;

public final
class NativeLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final Context context;
    public final NativeAdLoaderState loader;

    public NativeLoadedListener(NativeAdLoaderState ldr, Context ctx) {
	context = ctx;
	loader = ldr;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
	String id = loader.adUnitId;
	MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> cb = loader.loadCallback;
	// The mapper is built only when a load callback exists; otherwise the loaded ad is not wrapped
	// and adCallback stays null.
	if (cb != null)
	    loader.adCallback = cb.onSuccess(new NativeAdMapper(context, ad));
    }
}
