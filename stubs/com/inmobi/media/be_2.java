// Stand-in for an InMobi media internal class (obfuscated name; b_2 case 9): plain, does nothing.
package com.inmobi.media;

public class be_2 {
    public static void a(be_2 x) { }
}
