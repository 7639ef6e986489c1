// Stand-in for the TopOn (AnyThink) splash ad com.anythink.splashad.api.ATSplashAd: loads end in onNoAdError (no fill) on the main looper; show displays nothing.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.ArrayList;
import java.util.List;

public class ATSplashAd {
    private final ATSplashExListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAdError(new AdError("4001", "No fill")));
    }

    /** The cached ads ready to show: none, since no load fills. */
    public List<ATAdInfo> checkValidAdCaches() {
        return new ArrayList<>();
    }

    public void show(Activity activity, ViewGroup container) {
    }
}
