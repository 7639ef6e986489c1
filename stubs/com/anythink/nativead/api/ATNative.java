// Stand-in for the TopOn (AnyThink) native loader com.anythink.nativead.api.ATNative: requests end in onNativeAdLoadFail (no fill) on the main looper.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ATNative {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoadFail(new AdError("4001", "No fill")));
    }

    /** The cached ads ready to show: none, since no request fills. */
    public List<ATAdInfo> checkValidAdCaches() {
        return new ArrayList<>();
    }

    /** The next cached ad: none, since no request fills. */
    public NativeAd getNativeAd() {
        return null;
    }
}
