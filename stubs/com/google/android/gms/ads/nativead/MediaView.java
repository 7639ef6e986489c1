// Stand-in for AdMob's com.google.android.gms.ads.nativead.MediaView (Google Mobile Ads SDK, not served here):
// a plain FrameLayout where a native ad's image or video would show.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private com.google.android.gms.ads.MediaContent mediaContent;

    public void setMediaContent(com.google.android.gms.ads.MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }

    public com.google.android.gms.ads.MediaContent getMediaContent() {
        return mediaContent;
    }
}
