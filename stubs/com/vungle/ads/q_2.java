// Stand-in for a Vungle SDK internal class (obfuscated name; b_2 case 19, h_2 case 13): plain, does nothing.
package com.vungle.ads;

public class q_2 {
    public static final class a {
        public static void f(q_2 x) { }
        public static void c(q_2 x) { }
    }
}
