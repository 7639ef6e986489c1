// Stand-in for an InMobi media internal class (obfuscated name; k_2 case 9): plain, does nothing.
package com.inmobi.media;

public class w2_2 {
    public static void a(w2_2 x) { }
}
