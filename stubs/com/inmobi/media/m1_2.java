// Stand-in for an InMobi media internal class (obfuscated name; largefile DispatchRunnable case 4): plain, does nothing.
package com.inmobi.media;

public class m1_2 {
    public static void g(m1_2 x) { }
}
