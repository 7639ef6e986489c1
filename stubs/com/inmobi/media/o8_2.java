// Stand-in for an InMobi media internal class (obfuscated name; b_2 case 14): plain, does nothing.
package com.inmobi.media;

public class o8_2 {
    public static void b(java.lang.ref.WeakReference<?> ref) { }
}
