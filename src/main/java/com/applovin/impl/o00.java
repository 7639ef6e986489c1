/*
 * Forwards each interface method to a static helper in another class; only accept() uses the
 * constructor's integer, to pick its target.
 */
package com.applovin.impl;

import android.os.Bundle;

public final
class o00 implements p4_2, m.a_2, m2_2.a_2, ta_2.a_2 {
    // Selects which callback accept() runs
    public final int n;

    @Override
    public final m2_2 a(Bundle bundle) {
        return k6_2.f_2.b(bundle);
    }

    @Override
    public final void accept(Object obj) {
        // Only 0 takes the first branch; every other value goes to the default branch, so there
        // the argument must be castable to that type or a ClassCastException follows.
        switch (this.n) {
            case 0:
                xi.b((xi.c_2) obj);
                return;
            default:
                ((y6_2.a_2) obj).c();
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        return be_2.v((ql) obj);
    }

    @Override
    public final boolean a(int i, int i2, int i3, int i4, int i5) {
        return ta_2.c(i, i2, i3, i4, i5);
    }

    public o00(int i) {
        this.n = i;
    }
}
