// Stand-in for an InMobi media internal class (obfuscated name; DispatchTask case 9): plain, does nothing.
package com.inmobi.media;

public class d6_2 {
    public static void b(d6_2 x) { }
    public static void e(d6_2 x) { }
}
