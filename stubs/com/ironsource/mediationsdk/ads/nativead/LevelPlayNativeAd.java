// Stand-in for the IronSource LevelPlay native ad class (largefile DispatchRunnable case 5): plain, does nothing.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    public static void d(LevelPlayNativeAd x) { }
}
