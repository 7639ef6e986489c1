// Stand-in for AppLovin MAX fullscreen ad internals (i_2 case 4): plain, does nothing.
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
    public static void m(MaxFullscreenAdImpl x) { }
}
