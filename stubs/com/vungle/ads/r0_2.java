// Stand-in for a Vungle SDK internal class (obfuscated name; h_2 last case, k_2 case 10, app.ui.ClickListener kind 2): plain, does nothing.
package com.vungle.ads;

public class r0_2 {
    public static void e(r0_2 x, android.view.View view) { }

    public static final class b {
        public static void e(r0_2 x) { }
        public static void f(r0_2 x) { }
    }
}
