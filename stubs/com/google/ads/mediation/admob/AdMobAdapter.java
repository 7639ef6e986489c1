// Stand-in for the Google Mobile Ads SDK (AdMob) adapter class com.google.ads.mediation.admob.AdMobAdapter: the class that keys AdMob's own network extras.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
