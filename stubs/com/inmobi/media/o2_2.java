// Stand-in for an InMobi media internal class (obfuscated name; i_2 case 17): plain, does nothing.
package com.inmobi.media;

public class o2_2 {
    public static final class b_2 {
        public static void a(java.util.List<?> list) { }
    }
}
