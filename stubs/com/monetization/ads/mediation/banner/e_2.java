// Stand-in for a Yandex Mobile Ads banner mediation internal class (obfuscated name; b_2 case 16): plain, does nothing.
package com.monetization.ads.mediation.banner;

public class e_2 {
    public static void b(d_2 x) { }
}
