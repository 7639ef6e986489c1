/*
 * Once an ad load has been reported, it finds the ads.admob.AdManager spare slot whose placementId
 * equals AdManager2.getRewardAdUnitId() and binds a new AdSlot with the current activity and
 * container to it. If consent is granted and the slot is ready, it moves the slot's adView into
 * that container, adds an "AD" label and an icon, and resets the slot's load state. If not, it
 * logs through AppPrefs.logTagged and ActionLog.logAdError, then passes false to the slot's
 * loadCallback.
 */
package app.ads

import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.UiUtils
import ads.admob.AdManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import callback.Callback
import app.network2.EncodedStringTableI
import com.clit.mana.R
import java.lang.ref.WeakReference

class BannerShowCallback(
    parent: FrameLayout?,
    private val stateCallBack: Callback<Boolean>,
    private val sceneKey: String,
    private val weak: WeakReference<*>
) : Callback<Boolean> {
    private val parent: ViewGroup? = parent

    /**
     * stateCallBack gets obj before any check, so it hears false results too; after that, a false
     * obj does nothing more.
     */
    override fun apply(obj: Boolean) {
        stateCallBack.apply(obj)
        if (!obj) {
            return
        }
        AdManager.appOpenSlots
        // The cast throws ClassCastException if weak holds something other than a
        // FragmentActivity; a cleared reference gives null, which AdSlot receives.
        val activity: FragmentActivity? = weak.get() as FragmentActivity?
        val placementId = AdManager2.getRewardAdUnitId()
        // Ids of three characters or fewer count as unset: "" or "abc" stop here, "abcd" goes on.
        if (placementId.length <= 3) {
            return
        }
        val tb = AdManager.spareSlots.firstOrNull { it.placementId == placementId }
        if (tb == null) {
            return
        }
        // The new AdSlot replaces the old one before the consent check, so even a refused show
        // leaves the slot bound to this scene and container.
        tb.slot = AdSlot(activity, sceneKey).apply {
            container = WeakReference(parent)
        }
        if (!AdManager2.isConsentGranted()) {
            AppPrefs.logTagged(tb.tag, "show not,ctx not match")
            return
        }
        val logTag = tb.tag
        val adSlot = tb.adSlot
        val placementId2 = tb.placementId
        // The log records both flags, e.g. "show not,false,true,false" when no ad is available but
        // the slot is active.
        if (!tb.isAdAvailable || tb.slot == null || tb.slot?.isActive() != true) {
            AppPrefs.logTagged(
                logTag,
                "show not," + tb.isAdAvailable + "," + (if (tb.slot == null) null else tb.slot?.isActive()) + ",false"
            )
            val ua = tb.slot
            if (ua == null) {
                return
            }
            val oa = ua.sceneKey
            val SDKA = SdkKeys.KEYA
            // The error text depends on adSlot.isLoading: text21 while a load is still running,
            // otherwise text22.
            val errorMsg: String = if (adSlot.isLoading) {
                EncodedStringTableI.text21
            } else {
                EncodedStringTableI.text22
            }
            ActionLog.logAdError(oa, placementId2, "0", errorMsg)
            val ma = tb.slot?.loadCallback
            ma?.apply(false)
            return
        }
        // A null activity ends here silently, with no log and no loadCallback call.
        val context: Context? = tb.slot?.getActivity()
        if (context == null) {
            return
        }
        val remark = tb.slot?.container?.get()
        // The label is 22x14 dp, placed 3 dp from the top-start corner; the icon below is 14x14 dp
        // at the top end, with a 2 dp top margin and a 3 dp end margin.
        val c = TextView(context)
        c.text = "AD"
        c.gravity = Gravity.CENTER
        c.height = UiUtils.dpToPx(14f).toInt()
        c.width = UiUtils.dpToPx(22f).toInt()
        c.textSize = 10f
        c.background = context.resources.getDrawable(R.drawable.shap_banner_tip_bg)
        c.setTextColor(context.resources.getColor(sg.bigo.ads.R.color.white))
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginStart = UiUtils.dpToPx(3f).toInt()
        layoutParams.topMargin = UiUtils.dpToPx(3f).toInt()
        c.layoutParams = layoutParams
        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.about)
        val layoutParams2 = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams2.gravity = Gravity.END
        layoutParams2.width = UiUtils.dpToPx(14f).toInt()
        layoutParams2.height = UiUtils.dpToPx(14f).toInt()
        layoutParams2.topMargin = UiUtils.dpToPx(2f).toInt()
        layoutParams2.marginEnd = UiUtils.dpToPx(3f).toInt()
        // The container is emptied before it is filled, so repeated shows do not stack views.
        remark?.removeAllViews()
        tb.adView?.setOnPaidEventListener(tb.onPaidEventListener)
        if (remark != null) {
            remark.visibility = View.VISIBLE
            tb.adView?.visibility = View.VISIBLE
            // Android rejects addView for a view that already has a parent, so the adView's old
            // parent is emptied first.
            if (tb.adView?.parent != null) {
                (tb.adView?.parent as ViewGroup).removeAllViews()
            }
            remark.addView(tb.adView)
            remark.addView(c)
            remark.addView(imageView, layoutParams2)
            // These resets happen only when a container was present; without one the slot keeps
            // its state.
            adSlot.isLoading = false
            adSlot.isShowing = false
            adSlot.bidFloor = 0.0f
            val o = tb.slot?.sceneKey
            if (o != null) {
                ActionLog.logSimpleAction(o)
            }
            AppPrefs.logTagged(logTag, "show")
        }
        // "show,<placementId>" is logged even when the container is null and nothing was attached.
        val sb = StringBuilder()
        sb.append("show,")
        sb.append(placementId2)
        AppPrefs.logTagged(logTag, sb.toString())
    }
}
