// Stand-in for the TopOn (AnyThink) banner view com.anythink.banner.api.ATBannerView: loads end in onBannerFailed (no fill) on the main looper.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }

    public void setScenario(String scenario) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        final ATBannerListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> l.onBannerFailed(new AdError("4001", "No fill")));
    }

    /** The cached ads ready to show: none, since no load fills. */
    public List<ATAdInfo> checkValidAdCaches() {
        return new ArrayList<>();
    }
}
