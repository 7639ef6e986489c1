// Stand-in for the Yandex Mobile Ads debug panel screen com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity (app.ui.ClickListener last kind): plain, does nothing.
package com.yandex.mobile.ads.features.debugpanel.ui;

import android.view.View;

public class IntegrationInspectorActivity {
    public static void d(IntegrationInspectorActivity owner, View view) { }
}
