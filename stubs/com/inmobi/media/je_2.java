// Stand-in for an InMobi media internal class (obfuscated name; b_2 case 12): plain, does nothing.
package com.inmobi.media;

public class je_2 {
    public static void a(je_2 x) { }
}
