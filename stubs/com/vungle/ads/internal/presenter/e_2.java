// Stand-in for a Vungle SDK presenter internal class (obfuscated name; k_2 case 11, DispatchTask case 17): plain, does nothing.
package com.vungle.ads.internal.presenter;

public class e_2 {
    public static void e(e_2 x) { }
    public static void g(e_2 x) { }
}
