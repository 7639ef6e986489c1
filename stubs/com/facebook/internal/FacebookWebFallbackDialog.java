// Stand-in for Facebook SDK web fallback dialog internals (b_2 case 7): plain, does nothing.
package com.facebook.internal;

public class FacebookWebFallbackDialog {
    public static void d(FacebookWebFallbackDialog x) { }
}
