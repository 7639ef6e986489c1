// Stand-in for the Google Mobile Ads SDK (AdMob) class com.google.android.gms.ads.ResponseInfo: the adapter that served an ad (none here).
package com.google.android.gms.ads;

public final class ResponseInfo {
    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return null; }
}
