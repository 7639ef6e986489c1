// Stand-in for an AppLovin SDK internal class (obfuscated name; i_2 case 11): plain, does nothing.
package com.applovin.impl.sdk;

public class n_2 {
    public static void i(n_2 x) { }
}
