// Stand-in for an InMobi ad controller internal class (obfuscated name; largefile DispatchRunnable case 1): plain, does nothing.
package com.inmobi.ads.controllers;

public class e_2 {
    public static void t(e_2 x) { }
}
