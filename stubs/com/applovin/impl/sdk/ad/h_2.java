// Stand-in for an AppLovin SDK internal class (obfuscated name; f0_2's createParser builds h_2(4) as an executor): plain, does nothing.
package com.applovin.impl.sdk.ad;

public class h_2 {
    public h_2(int kind) { }
}
