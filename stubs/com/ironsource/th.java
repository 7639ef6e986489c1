// Stand-in for an IronSource SDK internal class (obfuscated name; h_2 case 11): plain, does nothing.
package com.ironsource;

public class th {
    public static void b(th x) { }
}
