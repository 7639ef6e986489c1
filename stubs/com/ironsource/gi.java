// Stand-in for an IronSource SDK internal class (obfuscated name; b_2 case 15): plain, does nothing.
package com.ironsource;

public class gi {
    public static void f(gi x) { }
}
