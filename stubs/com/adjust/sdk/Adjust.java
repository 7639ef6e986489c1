// Stand-in for the Adjust attribution SDK (v4) entry point com.adjust.sdk.Adjust: no attribution server is reachable, so every call does nothing.
package com.adjust.sdk;

public class Adjust {
    private Adjust() {}

    public static void onCreate(AdjustConfig config) {}

    public static void onResume() {}

    public static void onPause() {}

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {}
}
