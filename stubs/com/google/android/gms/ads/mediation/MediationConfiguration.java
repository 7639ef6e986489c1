// Stand-in for the Google Mobile Ads SDK (AdMob) class com.google.android.gms.ads.mediation.MediationConfiguration: one adapter configuration from the mediation setup.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

public class MediationConfiguration {
    private final Bundle serverParameters;

    public MediationConfiguration(Bundle serverParameters) {
        this.serverParameters = serverParameters;
    }

    public Bundle getServerParameters() { return serverParameters; }
}
