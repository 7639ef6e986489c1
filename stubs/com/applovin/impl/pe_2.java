// Stand-in for an AppLovin SDK internal class (obfuscated name; i_2 case 6): plain, does nothing.
package com.applovin.impl;

public class pe_2 {
    public void h() { }
}
