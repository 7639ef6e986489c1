// Stand-in for an InMobi media internal class (obfuscated name; b_2 case 13): plain, does nothing.
package com.inmobi.media;

public class n6_2 {
    public static void c(n6_2 x) { }
}
