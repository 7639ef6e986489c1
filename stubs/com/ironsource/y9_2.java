// Stand-in for an IronSource SDK internal class (obfuscated name; DispatchTask case 14): plain, does nothing.
package com.ironsource;

public class y9_2 {
    public static void b(fe_2 x) { }
}
