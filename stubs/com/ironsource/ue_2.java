// Stand-in for an IronSource SDK internal class (obfuscated name; i_2 last case): plain, does nothing.
package com.ironsource;

public class ue_2 {
    public static void P(ue_2 x) { }
}
