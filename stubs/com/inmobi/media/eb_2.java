// Stand-in for an InMobi media internal class (obfuscated name; b_2 case 11): plain, does nothing.
package com.inmobi.media;

public class eb_2 {
    public static void c(eb_2 x) { }
}
