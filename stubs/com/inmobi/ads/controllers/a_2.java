// Stand-in for an InMobi ad controller internal class (obfuscated name; b_2 case 8, h_2 case 5): plain, does nothing.
package com.inmobi.ads.controllers;

public class a_2 {
    public static void d(a_2 x) { }
    public static final class f {
        public static void b(a_2 x) { }
    }
}
