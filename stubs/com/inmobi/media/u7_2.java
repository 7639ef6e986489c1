// Stand-in for an InMobi SDK internal class (obfuscated name; app.ui.ClickListener kind 1): plain, does nothing.
package com.inmobi.media;

import android.view.View;

public class u7_2 {
    public static void a(u7_2 owner, View view) { }
}
