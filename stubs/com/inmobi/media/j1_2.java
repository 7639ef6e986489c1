// Stand-in for an InMobi media internal class (obfuscated name; h_2 case 6): plain, does nothing.
package com.inmobi.media;

public class j1_2 {
    public static void a(j1_2 x) { }
}
