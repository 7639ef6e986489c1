/*
 * Keeps one ad session per placement id and sends load and show requests to it, using the TopOn
 * (AnyThink) SDK classes for native rendering. AdManager2.getRetryCount() picks the flow: when it
 * is 2, the video id and AppOpenAd2 sessions are used; otherwise the instream id and IntersAd
 * sessions are used. A session is created on its first load request and reused after that, with
 * its slot config (scene, activity, callbacks) overwritten by each later call. The show methods
 * only look sessions up and never create them, so a load or preload for the same id must come
 * first. The session lists are plain ArrayLists with no locking.
 */
package app.ads4

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.anythink.core.api.IATThirdPartyMaterial
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativePrepareInfo
import com.clit.mana.R

import java.lang.ref.WeakReference

import ad.appopen.AppOpenAd2
import ad.appopen.IntersAd
import ad.appopen.NativeAd2
import ad.appopen.NativeAdEventListener
import ad.appopen.TonBannerLoader

import app.ads.AdManager2
import app.ads.AdSlot

import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.UiUtils

import app.callback.SimpleHandler

import app.network2.EncodedStringTableI

import callback.Callback

object AdManager {

    /**
     * App-open sessions keyed by placementId. preloadAd adds to it, and isReady, markNeedsReload
     * and showSplashAd read it, all only when the retry count is 2.
     */
    val appOpenSessions = ArrayList<AppOpenAd2>()

    /**
     * Native sessions. Only loadNative adds entries; showNative returns early when it finds none
     * for the current id.
     */
    val nativeSessions = ArrayList<NativeAd2>()

    /**
     * IntersAd sessions used by every method's branch where the retry count is not 2.
     */
    val splashSessions = ArrayList<IntersAd>()

    val pendingSessions = ArrayList<TonBannerLoader>()

    @Volatile
    var enabled = false

    /**
     * Answers for the flow the retry count selects: hasFreshAd for app-open, hasReadyAd for
     * interstitial. It returns false when no session exists for the id yet, so it stays false
     * until preloadAd has run for that id.
     */
    fun isReady(): Boolean {
        // Ids of three characters or fewer count as not configured.
        if (AdManager2.getRetryCount() == 2) {
            val id = AdManager2.getVideoAdUnitId()
            if (id.length <= 3) return false
            val session = appOpenSessions.find { it.placementId == id }
            return session?.hasFreshAd() ?: false
        } else {
            val id = AdManager2.getInstreamAdUnitId()
            if (id.length <= 3) return false
            val session = splashSessions.find { it.placementId == id }
            return session?.hasReadyAd() ?: false
        }
    }

    /**
     * Sets a flag on the current flow's session: adShown on the app-open session, clicked on the
     * interstitial one. It does nothing, and says nothing, when the id is too short or no session
     * exists. showSplashAd sets adShown back to false after a show.
     */
    fun markNeedsReload() {
        if (AdManager2.getRetryCount() == 2) {
            val id = AdManager2.getVideoAdUnitId()
            if (id.length <= 3) return
            val session = appOpenSessions.find { it.placementId == id }
            if (session != null) {
                session.adShown = true
            }
        } else {
            val id = AdManager2.getInstreamAdUnitId()
            if (id.length <= 3) return
            val session = splashSessions.find { it.placementId == id }
            if (session != null) {
                session.clicked = true
            }
        }
    }

    /**
     * Unlike the other entry points, a missing id is reported through requestCallback as false. On
     * a reused session the scene, activity and callback are replaced, so only the latest caller's
     * callback gets the load result.
     */
    fun loadNative(
        sceneKey: String,
        activity: FragmentActivity?,
        requestCallback: Callback<Boolean>
    ) {
        val id = AdManager2.getNativeAdUnitId()
        if (id.length <= 3) {
            requestCallback.apply(false)
            return
        }
        var session = nativeSessions.find { it.placementId == id }
        if (session == null) {
            // A new session's slot is built with the caller's callback already attached, before
            // the first loadAd.
            val cfg = AdSlot(activity, sceneKey)
            cfg.loadCallback = requestCallback
            session = NativeAd2(cfg, id)
            nativeSessions.add(session)
        } else {
            val cfg = session.config
            cfg.sceneKey = sceneKey
            cfg.setActivity(activity)
            cfg.loadCallback = requestCallback
        }
        session.loadAd()
    }

    /**
     * Creates or refreshes the session for the current flow and starts a load, with no result
     * reported to the caller. An unconfigured id returns silently.
     */
    fun preloadAd(
        activity: FragmentActivity,
        sceneKey: String
    ) {
        if (AdManager2.getRetryCount() == 2) {
            val id = AdManager2.getVideoAdUnitId()
            if (id.length <= 3) return
            var s = appOpenSessions.find { it.placementId == id }
            if (s == null) {
                val cfg = AdSlot(activity, sceneKey)
                s = AppOpenAd2(cfg, id)
                appOpenSessions.add(s)
            } else {
                val cfg = s.config
                cfg.sceneKey = sceneKey
                cfg.setActivity(activity)
            }
            s.loadAd2()
        } else {
            val id = AdManager2.getInstreamAdUnitId()
            if (id.length <= 3) return
            var splashAd = splashSessions.find { it.placementId == id }
            if (splashAd == null) {
                val cfg = AdSlot(activity, sceneKey)
                splashAd = IntersAd(cfg, id)
                splashSessions.add(splashAd)
            } else {
                // Only a reused IntersAd slot gets a loadCallback here. A newly built slot keeps
                // whatever AdSlot's constructor sets.
                val requestCallback = SimpleHandler(2)
                val cfg = splashAd.owner
                cfg.sceneKey = sceneKey
                cfg.setActivity(activity)
                cfg.loadCallback = requestCallback
            }
            splashAd.loadAd()
        }
    }

    /**
     * Renders the cached native ad into group and reports failure through _showCallBack. A short
     * id or a missing session returns before any callback is made, so callers may never hear back
     * in those cases.
     */
    fun showNative(
        sceneKey: String,
        activity: FragmentActivity?,
        group: ViewGroup?,
        _showCallBack: Callback<Boolean>
    ) {
        val id = AdManager2.getNativeAdUnitId()
        if (id.length <= 3) return
        val session = nativeSessions.find { it.placementId == id }
        // The safe call means a fresh slot is set only on an existing session. The slot holds
        // group only through a WeakReference, so the session does not keep the view alive.
        session?.slotConfig = AdSlot(activity, sceneKey).apply {
            container = WeakReference<ViewGroup>(group)
            showCallback = _showCallBack
        }
        if (session == null) {
            return
        }
        // The container reference was just set, so container!! holds. get() is null when group was
        // passed as null or has been collected, and that case falls to the failure branch.
        if (session.isCacheValid() &&
            session.slotConfig?.isActive() == true
            && session.slotConfig!!.container!!.get() != null
        ) {
            val adContainer: ATNativeAdView = ATNativeAdView(session.slotConfig!!.application)
            val customView: View =
                View.inflate(session.slotConfig!!.application, R.layout.ad_laytou_topon, null)
            // Any earlier SDK ad object is destroyed before the next one is taken from atNative.
            // This releases the previous ad, since only one is held per session.
            session.loadedAd?.destory()
            session.loadedAd = session.atNative!!.getNativeAd()
            // Here neither the show callback nor the error log is triggered. Only the tagged log
            // records it.
            if (session.loadedAd == null) {
                AppPrefs.logTagged(session.logTag, "nativeAd is null...")
                return
            }
            session.eventListener = NativeAdEventListener(session)
            session.loadedAd!!.setNativeEventListener(session.eventListener)
            var prepareInfo: ATNativePrepareInfo? = null
            // Express ads bring their own layout, so they are rendered with no custom view and
            // prepare later gets a null prepareInfo.
            if (session.loadedAd!!.isNativeExpress() || customView == null) {
                session.loadedAd!!.renderAdContainer(adContainer, null)
            } else {
                // Bind the ad material to the custom layout.
                prepareInfo = ATNativePrepareInfo()
                val act: Context? = session.slotConfig?.getActivity()
                val adMaterial: IATThirdPartyMaterial = session.loadedAd!!.getAdMaterial()
                // Without an activity nothing is bound, but the empty custom layout is still
                // rendered at the end of this branch.
                if (act != null) {
                    customView.setPadding(0, 0, 0, 0)
                    val mTitleView = customView.findViewById<TextView>(R.id.native_ad_title)
                    val mTextView = customView.findViewById<TextView>(R.id.native_ad_desc)
                    val nativeAdCTA = customView.findViewById<TextView>(R.id.native_ad_install_btn)
                    val nativeAdFromText = customView.findViewById<TextView>(R.id.native_ad_from)
                    val iconContainer = customView.findViewById<FrameLayout>(R.id.native_ad_image)
                    val mediaContainer =
                        customView.findViewById<FrameLayout>(R.id.native_ad_content_image_area)
                    val mNativeAdChoice =
                        customView.findViewById<ATNativeImageView>(R.id.native_ad_logo)
                    val mCloseView = customView.findViewById<View>(R.id.native_ad_close)
                    val mLogoContainer =
                        customView.findViewById<FrameLayout>(R.id.native_ad_logo_container)
                    // Every view filled with content is also added here, and the list is handed to
                    // prepareInfo as the set of clickable views.
                    val clickViewList = java.util.ArrayList<View>()
                    val title: String? = adMaterial.getTitle()
                    // Title, description, CTA, domain and warning follow the same rule: a
                    // non-empty value is set, registered with prepareInfo and made clickable. A
                    // null or empty value hides the view with GONE.
                    if (title != null && title.length != 0) {
                        mTitleView.setText(title)
                        prepareInfo.setTitleView(mTitleView)
                        clickViewList.add(mTitleView)
                        mTitleView.visibility = View.VISIBLE
                    } else {
                        mTitleView.visibility = View.GONE
                    }
                    val text: String? = adMaterial.getDescriptionText()
                    if (text != null && text.length != 0) {
                        mTextView.setText(text)
                        prepareInfo.setDescView(mTextView)
                        clickViewList.add(mTextView)
                        mTextView.visibility = View.VISIBLE
                    } else {
                        mTextView.visibility = View.GONE
                    }
                    val adIconView: View? = adMaterial.getAdIconView()
                    val iconImageUrl: String? = adMaterial.getIconImageUrl()
                    // The icon prefers the SDK-supplied view, then an image loaded from the icon
                    // URL. When neither exists the container turns INVISIBLE, keeping its space,
                    // unlike the texts.
                    iconContainer.removeAllViews()
                    val nativeAdIconImageView = ATNativeImageView(act)
                    if (adIconView != null) {
                        iconContainer.addView(adIconView)
                        prepareInfo.setIconView(adIconView)
                        clickViewList.add(adIconView)
                        iconContainer.visibility = View.VISIBLE
                    } else if (iconImageUrl != null && iconImageUrl.length != 0) {
                        iconContainer.addView(nativeAdIconImageView)
                        nativeAdIconImageView.setImage(iconImageUrl)
                        prepareInfo.setIconView(nativeAdIconImageView)
                        clickViewList.add(nativeAdIconImageView)
                        iconContainer.visibility = View.VISIBLE
                    } else {
                        iconContainer.visibility = View.INVISIBLE
                    }
                    val callToAction: String? = adMaterial.getCallToActionText()
                    if (callToAction != null && callToAction.length != 0) {
                        nativeAdCTA.setText(callToAction)
                        prepareInfo.setCtaView(nativeAdCTA)
                        clickViewList.add(nativeAdCTA)
                        nativeAdCTA.visibility = View.VISIBLE
                    } else {
                        nativeAdCTA.visibility = View.GONE
                    }
                    // The material is given mediaContainer, so an SDK media view can be created
                    // for that parent.
                    val mediaView = adMaterial.getAdMediaView(mediaContainer)
                    adMaterial.getImageUrlList()
                    val imageHeight = adMaterial.getMainImageHeight()
                    val imageWidth = adMaterial.getMainImageWidth()
                    val displayMetrics = act.getResources().getDisplayMetrics()
                    val screenWidth = displayMetrics.widthPixels.toFloat()
                    val horizontalMargin = UiUtils.dpToPx(10f)
                    val targetWidth = screenWidth - horizontalMargin
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                    val layoutParams = FrameLayout.LayoutParams(-1, -2)
                    // A landscape image is scaled to targetWidth. For example, with a 1080px
                    // screen and dpToPx(10f) returning 30, targetWidth is 1050, and a 1200x628
                    // image gets height 628*1050/1200 = 549. Square, portrait or unknown sizes use
                    // a 600:1024 ratio instead, giving 1050*600/1024 = 615.
                    if (imageWidth > 0 && imageHeight > 0 && imageWidth > imageHeight) {
                        val im = (imageHeight * targetWidth / imageWidth).toInt()
                        layoutParams.width = targetWidth.toInt()
                        layoutParams.height = im
                    } else {
                        layoutParams.width = -1
                        val im = (targetWidth * 600 / 1024).toInt()
                        layoutParams.height = im
                    }
                    mediaContainer.removeAllViews()
                    if (mediaView != null) {
                        // A View can have only one parent, and addView throws
                        // IllegalStateException if the media view is still attached elsewhere.
                        if (mediaView.getParent() != null) {
                            (mediaView.getParent() as ViewGroup).removeView(mediaView)
                        }
                        layoutParams.gravity = Gravity.CENTER
                        mediaView.layoutParams = layoutParams
                        mediaContainer.addView(mediaView, layoutParams)
                        mediaContainer.visibility = View.VISIBLE
                    } else {
                        // With no media view, the main image URL fills the same layout params.
                        // With neither, the media area is emptied and hidden.
                        val mainImage = adMaterial.getMainImageUrl()
                        if (mainImage != null && mainImage.length != 0) {
                            val mainImView = ATNativeImageView(act)
                            mainImView.setImage(adMaterial.getMainImageUrl())
                            mainImView.layoutParams = layoutParams
                            mediaContainer.addView(mainImView, layoutParams)
                            prepareInfo.setMainImageView(mainImView)
                            clickViewList.add(mainImView)
                            mediaContainer.visibility = View.VISIBLE
                        } else {
                            mediaContainer.removeAllViews()
                            mediaContainer.visibility = View.GONE
                        }
                    }
                    // An SDK logo view goes into the logo container. Otherwise the ad-choice image
                    // is taken first from its URL, then from a bitmap. It is hidden when both are
                    // missing, and only a shown choice view is registered.
                    val adLogoView: View? = adMaterial.getAdLogoView()
                    if (adLogoView != null) {
                        mLogoContainer.visibility = View.VISIBLE
                        mLogoContainer.removeAllViews()
                        mLogoContainer.addView(adLogoView)
                    } else {
                        mLogoContainer.visibility = View.GONE
                        val choiseUrl = adMaterial.getAdChoiceIconUrl()
                        val choiseBitmap = adMaterial.getAdLogo()
                        if (choiseUrl != null && choiseUrl.length != 0) {
                            mNativeAdChoice.setImage(choiseUrl)
                            mNativeAdChoice.visibility = View.VISIBLE
                            prepareInfo.setAdLogoView(mNativeAdChoice)
                        } else if (choiseBitmap != null) {
                            mNativeAdChoice.setImageBitmap(choiseBitmap)
                            mNativeAdChoice.visibility = View.VISIBLE
                            prepareInfo.setAdLogoView(mNativeAdChoice)
                        } else {
                            mNativeAdChoice.setImageBitmap(null as Bitmap?)
                            mNativeAdChoice.visibility = View.GONE
                        }
                    }
                    // The choice view params are 40dp wide and 10dp high, converted to pixels and
                    // anchored to the bottom-end corner.
                    val logoSizeDp = UiUtils.dpToPx(40f)
                    val marginDp = UiUtils.dpToPx(10f)
                    val choiceParams = FrameLayout.LayoutParams(logoSizeDp.toInt(), marginDp.toInt())
                    choiceParams.gravity = Gravity.END or Gravity.BOTTOM
                    prepareInfo.setChoiceViewLayoutParams(choiceParams)
                    val from = adMaterial.getAdFrom()
                    if (from != null && from.length != 0) {
                        nativeAdFromText.setText(from)
                        nativeAdFromText.visibility = View.VISIBLE
                    } else {
                        nativeAdFromText.visibility = View.GONE
                    }
                    // The source and close views are registered even when the source text is empty
                    // and its view is GONE.
                    prepareInfo.setAdFromView(nativeAdFromText)
                    prepareInfo.setCloseView(mCloseView)
                    val mDomainTextView = customView.findViewById<TextView>(R.id.native_ad_domain)
                    val mWarningTextView = customView.findViewById<TextView>(R.id.native_ad_warning)
                    val domain = adMaterial.getDomain()
                    if (domain != null && domain.length != 0) {
                        mDomainTextView.visibility = View.VISIBLE
                        mDomainTextView.setText(domain)
                        clickViewList.add(mDomainTextView)
                        prepareInfo.setDomainView(mDomainTextView)
                    } else {
                        mDomainTextView.visibility = View.GONE
                    }
                    val warning = adMaterial.getWarning()
                    if (warning != null && warning.length != 0) {
                        mWarningTextView.visibility = View.VISIBLE
                        mWarningTextView.setText(warning)
                        clickViewList.add(mWarningTextView)
                        prepareInfo.setWarningView(mWarningTextView)
                    } else {
                        mWarningTextView.visibility = View.GONE
                    }
                    prepareInfo.setClickViewList(clickViewList)
                }
                session.loadedAd!!.renderAdContainer(adContainer, customView)
            }
            // An empty scene key is used when the slot has none, and entryAdScenario runs before
            // prepare binds the views.
            val sk: String = session.slotConfig?.sceneKey ?: ""
            ATNative.entryAdScenario(id, sk)
            session.loadedAd!!.prepare(adContainer, prepareInfo)
            val lp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Each step re-reads the weak container, because get() may return null at any time.
            // The holder is emptied before the ad view is added, so it holds at most one ad view.
            var adHolder: ViewGroup? = null
            if (session.slotConfig?.container != null) {
                adHolder = session.slotConfig?.container!!.get() as? ViewGroup
            }
            if (adHolder != null) {
                adHolder.visibility = View.VISIBLE
            }
            if (session.slotConfig?.container != null) {
                var holder: ViewGroup? = session.slotConfig?.container!!.get() as? ViewGroup
                if (holder != null) {
                    holder.removeAllViews()
                }
            }
            if (session.slotConfig?.container != null) {
                var holder: ViewGroup? = session.slotConfig?.container!!.get() as? ViewGroup
                holder?.addView(adContainer, lp)
            }
            session.slotConfig!!.container!!.get()!!.visibility = View.VISIBLE

            // isShowing is cleared on the session's own config, not on slotConfig, right after the
            // ad view is attached.
            session.config.isShowing = false
            session.slotConfig?.sceneKey?.let { ActionLog.logSimpleAction(it) }
            AppPrefs.logTagged(session.logTag, "show,$id")
        } else {
            // Both show conditions are logged so the failing one can be told apart.
            AppPrefs.logTagged(
                session.logTag,
                "show not,${session.isCacheValid()},${session.slotConfig?.isActive()}"
            )
            // The failure goes to the slot's showCallback, _showCallBack. The message depends on
            // whether a load is still in progress.
            session.slotConfig?.let { cfg ->
                ActionLog.logAdError(
                    cfg.sceneKey,
                    id,
                    "2",
                    if (session.config.isLoading) EncodedStringTableI.text21 else EncodedStringTableI.text22
                )
                cfg.showCallback?.apply(false)
            }
        }
    }

    /**
     * Shows the app-open ad or, in the other flow, hands the request to the interstitial session.
     * A short id reports false. A missing session, an ad already showing, or a null activity
     * return without calling callback.
     */
    fun showSplashAd(
        sceneKey: String,
        activity: AppCompatActivity,
        layout: FrameLayout?,
        callback: Callback<Boolean>
    ) {
        if (AdManager2.getRetryCount() == 2) {
            val id = AdManager2.getVideoAdUnitId()
            if (id.length <= 3) {
                callback.apply(false)
                return
            }
            val session = appOpenSessions.find { it.placementId == id }
            // The caller's request is stored as nextConfig before the isShowing check. A call
            // rejected because an ad is already showing still replaces the stored config and
            // callback.
            session?.let {
                val cfg = AdSlot(activity, sceneKey)
                cfg.loadCallback = callback
                cfg.container = WeakReference<ViewGroup>(layout)
                it.nextConfig = cfg
            }
            if (session == null) {
                return
            }
            if (session.isShowing) {
                AppPrefs.logTagged(session.logTag, "The app open ad is already showing.")
                return
            }
            if (session.hasFreshAd() &&
                session.nextConfig?.isActive() == true
            ) {
                // Without an activity nothing is shown and nothing is reported.
                if (session.nextConfig?.getActivity() != null) {
                    // The container is made visible before the SDK show, so the ad has a visible
                    // parent to draw into.
                    var vp = session.nextConfig?.container?.get() as? ViewGroup
                    vp?.visibility = View.VISIBLE
                    session.splashAd!!.show(
                        session.nextConfig?.getActivity(),
                        session.nextConfig?.container?.get() as? ViewGroup
                    )
                    // The session's isShowing and adShown are both reset after show is called.
                    // adShown is the flag markNeedsReload sets.
                    session.config.isShowing = false
                    session.adShown = false
                    session.nextConfig?.sceneKey?.let { sk -> ActionLog.logSimpleAction(sk) }
                    AppPrefs.logTagged(session.logTag, "show,$id")
                }
            } else {
                AppPrefs.logTagged(session.logTag, "The app open ad is not ready yet.")
                // Error code "5" is used for app-open, against "2" for native. loadCallback here
                // is the callback passed to this call, so the caller hears false.
                session.nextConfig?.let { cfg ->
                    ActionLog.logAdError(
                        cfg.sceneKey,
                        id,
                        "5",
                        if (session.config.isLoading) EncodedStringTableI.text21 else EncodedStringTableI.text22
                    )
                    cfg.loadCallback?.apply(false)
                }
            }
        } else {
            // No readiness check is made here: showAd on the session decides. The callback travels
            // as shownOwner.loadCallback, and nothing calls it when no session exists.
            val id = AdManager2.getInstreamAdUnitId()
            if (id.length <= 3) {
                callback.apply(false)
                return
            }
            val splashAd = splashSessions.find { it.placementId == id }
            splashAd?.let {
                val cfg = AdSlot(activity, sceneKey)
                cfg.loadCallback = callback
                it.shownOwner = cfg
            }
            splashAd?.showAd()
        }
    }
}
