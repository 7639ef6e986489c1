// Stand-in for the Google Mobile Ads SDK (AdMob) marker interface com.google.android.gms.ads.mediation.MediationExtrasReceiver: a class that keys network extras.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
