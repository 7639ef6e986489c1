// Stand-in for an AppLovin mediation internal class (obfuscated name; k_2 case 2): plain, does nothing.
package com.applovin.impl.mediation;

public class g_2 {
    public static void k(g_2 x) { }
}
