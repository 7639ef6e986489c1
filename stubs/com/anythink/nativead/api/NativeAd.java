// Stand-in for the TopOn (AnyThink) class com.anythink.nativead.api.NativeAd: a loaded native ad (never produced here, since requests get no fill).
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.IATThirdPartyMaterial;

public abstract class NativeAd {
    public abstract void destory();

    public abstract void setNativeEventListener(ATNativeEventListener listener);

    public abstract boolean isNativeExpress();

    public abstract void renderAdContainer(ATNativeAdView view, View selfRenderView);

    public abstract IATThirdPartyMaterial getAdMaterial();

    public abstract void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo);
}
