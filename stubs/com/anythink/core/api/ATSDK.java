// Stand-in for the TopOn (AnyThink) SDK entry point com.anythink.core.api.ATSDK: init reports success and the EU check reports an error (no server is reachable), each on the main looper.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ATSDK {
    private ATSDK() {}

    public static void init(Context context, String appId, String appKey, ATNetworkConfig networkConfig, ATSDKInitListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }

    public static void checkIsEuTraffic(Context context, NetTrafficeCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callback.onErrorCallback("network unreachable"));
    }
}
