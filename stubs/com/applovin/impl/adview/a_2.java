// Stand-in for an AppLovin ad-view internal class (obfuscated name) whose static tasks h_2 case 2 and i_2 case 3 run: plain, does nothing.
package com.applovin.impl.adview;

public class a_2 {
    public static void p(a_2 x) { }
    public static void s(a_2 x) { }
}
