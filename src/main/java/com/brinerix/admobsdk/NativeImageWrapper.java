/*
 * Adapts a nativead image to the legacy formats Image type by forwarding drawable, scale and uri.
 * When no image was supplied it returns null, 1 and null instead.
 */
package com.brinerix.admobsdk;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

public final
class NativeImageWrapper extends NativeAd.Image {
    public final com.google.android.gms.ads.nativead.NativeAd.Image nativeImage;

    public NativeImageWrapper(com.google.android.gms.ads.nativead.NativeAd.Image img) {
	nativeImage = img;
    }

    @Override
    public Drawable getDrawable() {
	if (nativeImage == null)
	    return null;
	return nativeImage.getDrawable();
    }

    @Override
    public double getScale() {
	// A scale of 1 is the neutral default when there is no image to ask.
	if (nativeImage == null)
	    return (double) 1;
	return nativeImage.getScale();
    }

    @Override
    public Uri getUri() {
	if (nativeImage == null)
	    return null;
	return nativeImage.getUri();
    }
}
