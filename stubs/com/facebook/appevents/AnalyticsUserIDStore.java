// Stand-in for Facebook SDK AnalyticsUserIDStore internals (b_2 case 5): plain, does nothing.
package com.facebook.appevents;

public class AnalyticsUserIDStore {
    public static void a(String userId) { }
}
