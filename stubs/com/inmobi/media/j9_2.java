// Stand-in for an InMobi media internal class (obfuscated name; DispatchTask case 11): plain, does nothing.
package com.inmobi.media;

public class j9_2 {
    public static void b(j9_2 x) { }
}
