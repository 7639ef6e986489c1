// Stand-in for an AppLovin SDK internal class (obfuscated name; i_2 case 10, DispatchTask case 4): plain, does nothing.
package com.applovin.impl.sdk;

public class k_2 {
    public static void q(k_2 x) { }
    public static void n(k_2 x) { }
}
