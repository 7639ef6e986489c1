// Stand-in for an AppLovin SDK internal class (obfuscated name; i_2 case 7): plain, does nothing.
package com.applovin.impl;

public class rm {
    public static void f(rm x) { }
}
