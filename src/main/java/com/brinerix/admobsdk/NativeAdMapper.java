/*
 * Copies a loaded native ad's assets into the unified mapper that mediation expects. Text assets,
 * price, store and star rating are set only when non-null. The icon and images are adapted through
 * NativeImageWrapper, and the media content is placed in a new MediaView. Click, impression and
 * view-tracking calls go to the superclass, and nativeAd keeps the source ad.
 */
package com.brinerix.admobsdk;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final
class NativeAdMapper extends UnifiedNativeAdMapper {
    public final NativeAd nativeAd;

    public NativeAdMapper(Context context, NativeAd ad) {
	nativeAd = ad;
	if (ad.getHeadline() != null)
	    setHeadline(ad.getHeadline());
	if (ad.getBody() != null)
	    setBody(ad.getBody());
	if (ad.getCallToAction() != null)
	    setCallToAction(ad.getCallToAction());
	// Wrapped even when getIcon is null; the wrapper then reports a null drawable and uri and a
	// scale of 1.
	setIcon(new NativeImageWrapper(ad.getIcon()));
	if (ad.getAdvertiser() != null)
	    setAdvertiser(ad.getAdvertiser());
	setExtras(ad.getExtras());

	// Each image is converted from the newer Image type to the legacy type that setImages takes;
	// an empty list leaves images unset.
	if (!ad.getImages().isEmpty()) {
	    List<com.google.android.gms.ads.formats.NativeAd.Image> images = new ArrayList<com.google.android.gms.ads.formats.NativeAd.Image> ();
	    for (Iterator<NativeAd.Image> iterator = ad.getImages().iterator(); iterator.hasNext();) 
		images.add(new NativeImageWrapper(iterator.next()));
	    setImages(images);
	}
	if (ad.getPrice() != null)
	    setPrice(ad.getPrice());
	if (ad.getStore() != null)
	    setStore(ad.getStore());
	if (ad.getStarRating() != null)
	    setStarRating(ad.getStarRating());

	// Built with the context passed in by NativeLoadedListener, which is the request's context.
	MediaView mediaView = new MediaView(context);
	mediaView.setMediaContent(ad.getMediaContent());
	setMediaView(mediaView);
    }

    @Override
    public void handleClick(View view) {
	super.handleClick(view);
	Objects.toString(view);
    }

    @Override
    public void recordImpression() {
	super.recordImpression();
    }

    @Override
    public void trackViews(View view, Map<String, View> clickable, Map<String, View> nonclickable) {
	super.trackViews(view, clickable, nonclickable);
	Objects.toString(view);
	if (nativeAd != null) {
	    List<View> clickables = new ArrayList<View> ();
	    if (clickable != null) for (Iterator<String> iterator = clickable.keySet().iterator(); iterator.hasNext(); ) {
		String key = iterator.next();
		View value = clickable.get(key);
		clickables.add(value);
	    }
	    if (nonclickable != null) for (Iterator<String> iterator = nonclickable.keySet().iterator(); iterator.hasNext(); ) {
		String key = iterator.next();
		View value = nonclickable.get(key);
		clickables.add(value);
	    }
	}
    }
}
