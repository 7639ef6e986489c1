// Stand-in for Unity Ads initialization listener (b_2 case 18): plain, does nothing.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();
}
