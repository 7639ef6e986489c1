// Stand-in for an InMobi media internal class (obfuscated name; k_2 case 8): plain, does nothing.
package com.inmobi.media;

public class s0_2 {
    public static void a(s0_2 x) { }
}
