// Stand-in for the TopOn (AnyThink) class com.anythink.nativead.api.ATNativePrepareInfo: the views of a self-rendered native ad.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Only stores the views given to its setters and never reads them back, whereas TopOn's SDK uses
 * these views to wire up clicks and rendering when a native ad is prepared.
 */
public class ATNativePrepareInfo {
    private View titleView;
    private View descView;
    private View iconView;
    private View ctaView;
    private View mainImageView;
    private View adLogoView;
    private FrameLayout.LayoutParams choiceViewLayoutParams;
    private View adFromView;
    private View closeView;
    private View domainView;
    private View warningView;
    private List<View> clickViewList;

    public void setTitleView(View view) { titleView = view; }

    public void setDescView(View view) { descView = view; }

    public void setIconView(View view) { iconView = view; }

    public void setCtaView(View view) { ctaView = view; }

    public void setMainImageView(View view) { mainImageView = view; }

    public void setAdLogoView(View view) { adLogoView = view; }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams params) { choiceViewLayoutParams = params; }

    public void setAdFromView(View view) { adFromView = view; }

    public void setCloseView(View view) { closeView = view; }

    public void setDomainView(View view) { domainView = view; }

    public void setWarningView(View view) { warningView = view; }

    public void setClickViewList(List<View> views) { clickViewList = views; }
}
