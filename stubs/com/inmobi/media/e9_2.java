// Stand-in for an InMobi media internal class (obfuscated name; DispatchTask case 10): plain, does nothing.
package com.inmobi.media;

public class e9_2 {
    public static void C(e9_2 x) { }
    public static void z(e9_2 x) { }
}
