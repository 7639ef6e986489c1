// Stand-in for an AppLovin SDK internal class (obfuscated name; i_2 case 5): plain, does nothing.
package com.applovin.impl;

public class og {
    public static void i(og x) { }
}
