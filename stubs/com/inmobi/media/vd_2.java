// Stand-in for an InMobi media internal class (obfuscated name; h_2 case 7): plain, does nothing.
package com.inmobi.media;

public class vd_2 {
    public static void a(vd_2 x) { }
}
