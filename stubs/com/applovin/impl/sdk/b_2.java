// Stand-in for an AppLovin SDK internal class (obfuscated name) whose static task androidx.activity.b_2 case 4 runs: plain, does nothing.
package com.applovin.impl.sdk;

public class b_2 {
    public static void a(b_2 x) { }
}
