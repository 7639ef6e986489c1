// Stand-in for com.applovin.impl.aw, an R8-merged listener class (one class for several lambdas, chosen by kind); kind 4 is the Adjust attribution listener the app registers, which has nothing to do here since no attribution is ever reported.
package com.applovin.impl;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

public final class aw implements OnAttributionChangedListener {
    private final int kind;

    public aw(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
    }
}
