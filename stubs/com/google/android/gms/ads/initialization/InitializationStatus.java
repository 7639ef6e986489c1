// Stand-in for the Google Mobile Ads SDK (AdMob) class com.google.android.gms.ads.initialization.InitializationStatus: per-adapter states (none here).
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public class InitializationStatus {
    public Map<String, Object> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
