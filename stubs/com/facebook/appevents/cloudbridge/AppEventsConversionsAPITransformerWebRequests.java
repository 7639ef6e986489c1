// Stand-in for Facebook SDK conversions-API internals (b_2 case 6): plain, does nothing.
package com.facebook.appevents.cloudbridge;

public class AppEventsConversionsAPITransformerWebRequests {
    public static void a(com.facebook.GraphRequest request) { }
}
