// Stand-in for TopOn's com.anythink.nativead.api.ATNativeImageView (TopOn SDK, not served here):
// a plain ImageView for a native ad's logo or picture; ad_laytou_topon inflates it.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the picture at url; no ad server is reachable here, so nothing is fetched. */
    public void setImage(String url) {
    }
}
