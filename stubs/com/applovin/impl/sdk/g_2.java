// Stand-in for an AppLovin SDK internal class (obfuscated name; k_2 case 3, i_2 case 9): plain, does nothing.
package com.applovin.impl.sdk;

public class g_2 {
    public static void h(g_2 x) { }
    public static void i(g_2 x) { }
}
