// Stand-in for the Facebook SDK constants com.facebook.appevents.AppEventsConstants (the event and parameter names the app logs).
package com.facebook.appevents;

public final class AppEventsConstants {
    private AppEventsConstants() {}

    public static final String EVENT_NAME_ADDED_TO_CART = "fb_mobile_add_to_cart";
    public static final String EVENT_PARAM_CONTENT_TYPE = "fb_content_type";
}
