// Stand-in for an InMobi ad controller internal class (obfuscated name; DispatchTask case 8): plain, does nothing.
package com.inmobi.ads.controllers;

public class b_2 {
    public static void a(b_2 x) { }
}
