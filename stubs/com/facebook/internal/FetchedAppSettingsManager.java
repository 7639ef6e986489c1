// Stand-in for Facebook SDK app-settings manager internals (k_2 case 6): plain, does nothing.
package com.facebook.internal;

public class FetchedAppSettingsManager {
    public interface FetchedAppSettingsCallback { }
    public static void b(FetchedAppSettingsCallback callback) { }
}
