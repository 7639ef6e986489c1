// Stand-in for a Yandex DivKit configuration class (obfuscated name; f0_2's createParser reads a.a, a parser already held): plain, holds none.
package com.yandex.div.core.dagger;

public class c_2 {
    public final Holder a = new Holder();

    public static class Holder {
        public Object a;
    }
}
