// Stand-in for Facebook SDK suggested-events view observer internals (i_2 case 15): plain, does nothing.
package com.facebook.appevents.suggestedevents;

public class ViewObserver {
    public static void a(ViewObserver x) { }
}
