// Stand-in for an AppLovin SDK internal class (obfuscated name; i_2 case 8): plain, does nothing.
package com.applovin.impl;

public class s9_2 {
    public static void E(s9_2 x) { }
}
