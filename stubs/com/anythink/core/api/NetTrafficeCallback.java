// Stand-in for the TopOn (AnyThink) interface com.anythink.core.api.NetTrafficeCallback: the EU-traffic check result.
package com.anythink.core.api;

public interface NetTrafficeCallback {
    void onResultCallback(boolean isEU);

    void onErrorCallback(String errorMsg);
}
