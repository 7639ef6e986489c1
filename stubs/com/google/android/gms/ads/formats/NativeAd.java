// Stand-in for the Google Mobile Ads SDK (AdMob) legacy class com.google.android.gms.ads.formats.NativeAd: its Image type, which mediation mappers still use.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }
}
