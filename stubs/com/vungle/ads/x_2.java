// Stand-in for a Vungle SDK internal class (obfuscated name; DispatchTask case 16): plain, does nothing.
package com.vungle.ads;

public class x_2 {
    public static final class a {
        public static void a(x_2 x) { }
        public static void g(x_2 x) { }
    }
}
