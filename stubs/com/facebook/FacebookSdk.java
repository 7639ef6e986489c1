// Stand-in for the Facebook SDK entry point com.facebook.FacebookSdk: initialisation needs no server, so it just reports done to the callback.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile boolean initialized;

    private FacebookSdk() {}

    public static void sdkInitialize(Context applicationContext, InitializeCallback callback) {
        initialized = true;
        if (callback != null) callback.onInitialized();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public interface InitializeCallback {
        void onInitialized();
    }
}
