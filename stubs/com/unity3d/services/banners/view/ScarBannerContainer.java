// Stand-in for Unity Ads SCAR banner container internals (DispatchTask case 15): plain, does nothing.
package com.unity3d.services.banners.view;

public class ScarBannerContainer {
    public static void a(ScarBannerContainer x) { }
}
