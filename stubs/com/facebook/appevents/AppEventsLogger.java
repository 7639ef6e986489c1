// Stand-in for the Facebook SDK analytics logger com.facebook.appevents.AppEventsLogger: no server is reachable, so events are dropped.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {
    private AppEventsLogger() {}

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {}

    public void logEvent(String eventName, Bundle parameters) {}
}
