// Stand-in for an InMobi media internal class (obfuscated name; b_2 case 10): plain, does nothing.
package com.inmobi.media;

public class dd_2 {
    public static void a(java.util.Map<?, ?> map) { }
}
