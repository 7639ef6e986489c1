// Stand-in for an AppLovin bundled ExoPlayer UI class (obfuscated name) whose tasks i_2 case 2 and k_2 case 1 run: plain, does nothing.
package com.applovin.exoplayer2.ui;

public class d_2 {
    public static void u(d_2 x) { }
    public void a() { }
}
