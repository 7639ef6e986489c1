// Stand-in for an IronSource SDK internal class (obfuscated name; h_2 case 9, i_2 case 19): plain, does nothing.
package com.ironsource;

public class i9_2 {
    public static void d(i9_2 x) { }
    public static void f(i9_2 x) { }
}
