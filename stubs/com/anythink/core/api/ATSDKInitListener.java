// Stand-in for the TopOn (AnyThink) interface com.anythink.core.api.ATSDKInitListener.
package com.anythink.core.api;

public interface ATSDKInitListener {
    void onSuccess();

    void onFail(String errorMsg);
}
