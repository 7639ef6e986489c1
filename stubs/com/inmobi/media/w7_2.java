// Stand-in for an InMobi media internal class (obfuscated name; DispatchTask case 12): plain, does nothing.
package com.inmobi.media;

public class w7_2 {
    public static void d(w7_2 x) { }
}
