// Stand-in for the TopOn (AnyThink) interstitial com.anythink.interstitial.api.ATInterstitial: loads end in onInterstitialAdLoadFail (no fill) on the main looper; show displays nothing.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.ArrayList;
import java.util.List;

public class ATInterstitial {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final ATInterstitialListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> l.onInterstitialAdLoadFail(new AdError("4001", "No fill")));
    }

    /** The cached ads ready to show: none, since no load fills. */
    public List<ATAdInfo> checkValidAdCaches() {
        return new ArrayList<>();
    }

    public void show(Activity activity, String scenario) {
    }
}
