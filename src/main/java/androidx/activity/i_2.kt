/*
 * Carries a target t and a case code n in one Runnable. run casts t for the branch chosen by n and
 * does that branch's work. Most branches pass t to one static helper or call one method on it.
 * Case 13 moves a password entry screen from its first entry to its confirm step. Codes 0, 1,
 * negative values and values above 19 fall to the last branch.
 */
package androidx.activity

import android.view.View
import com.applovin.exoplayer2.ui.d_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.og
import com.applovin.impl.pe_2
import com.applovin.impl.rm
import com.applovin.impl.s9_2
import com.rallalia.babi.app.three.lock.AlEditPwdActivity
import com.clit.mana.R
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.appevents.suggestedevents.ViewObserver
import com.facebook.login.widget.ToolTipPopup
import com.inmobi.media.o2_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.ironsource.i9_2
import com.ironsource.ue_2
import actionlog.UiUtils
import app.scan.ScanFragment

/** Runs the task selected by [n] on the object [t]. */
class i_2(val t: Any?, val n: Int) : Runnable {

    override fun run() {
        when (n) {
            2 -> {
                d_2.u((t as d_2))
            }

            3 -> {
                com.applovin.impl.adview.a_2.s((t as com.applovin.impl.adview.a_2))
            }

            4 -> {
                MaxFullscreenAdImpl.m((t as MaxFullscreenAdImpl))
            }

            5 -> {
                og.i((t as og))
            }

            6 -> {
                (t as pe_2).h()
            }

            7 -> {
                rm.f((t as rm))
            }

            8 -> {
                s9_2.E((t as s9_2))
            }

            9 -> {
                com.applovin.impl.sdk.g_2.i((t as com.applovin.impl.sdk.g_2))
            }

            10 -> {
                com.applovin.impl.sdk.k_2.q((t as com.applovin.impl.sdk.k_2))
            }

            11 -> {
                com.applovin.impl.sdk.n_2.i((t as com.applovin.impl.sdk.n_2))
            }

            // Does the same work as case 4 in h_2: nothing happens when onFinish is null.
            12 -> {
                (t as ScanFragment).onFinish?.apply(Unit)
            }

            13 -> {
                val activity = t as AlEditPwdActivity
                // Clearing first and then adding all makes oldPwdBuffer an exact copy of the entry
                // just typed, with nothing left from an earlier round.
                activity.oldPwdBuffer.clear()
                activity.oldPwdBuffer.addAll(activity.newPwdBuffer)
                // An empty argument array is spread in, so the confirm hint string gets no format
                // arguments.
                activity.binding.keyHintDesc.text = UiUtils
                    .getFormattedString(R.string.al_key_input_hint_confirm, *arrayOf<Any>())
                // The left arrow is hidden and the right one shown, and the two header backgrounds
                // and text colours below are swapped so the visual state points to the right
                // header.
                activity.binding.tripAngleLeft.visibility = View.GONE
                activity.binding.tripAngleRight.visibility = View.VISIBLE
                UiUtils.setBackgroundRes(R.drawable.shap_al_key_in_b_dark, activity.binding.headerTopLeft)
                UiUtils.setBackgroundRes(R.drawable.shap_al_key_in_b, activity.binding.headerTopRight)
                activity.binding.headerTopRight.setTextColor(activity.resources.getColor(R.color.btn_0))
                activity.binding.headerTopLeft.setTextColor(activity.resources.getColor(sg.bigo.ads.R.color.white))
                // This must stay after the copy above, because clearing newPwdBuffer earlier would
                // leave oldPwdBuffer empty and lose the first entry.
                activity.newPwdBuffer.clear()
                // All four hint views get the same background before the next entry starts.
                UiUtils.setBackgroundRes(R.drawable.shap_white_dot, activity.binding.keyHint1)
                UiUtils.setBackgroundRes(R.drawable.shap_white_dot, activity.binding.keyHint2)
                UiUtils.setBackgroundRes(R.drawable.shap_white_dot, activity.binding.keyHint3)
                UiUtils.setBackgroundRes(R.drawable.shap_white_dot, activity.binding.keyHint4)

                activity.changed = false
            }

            14 -> {
                CodelessMatcher.a((t as CodelessMatcher))
            }

            15 -> {
                ViewObserver.a((t as ViewObserver))
            }

            16 -> {
                ToolTipPopup.b((t as ToolTipPopup))
            }

            17 -> {
                // t is a list here, not an instance of the class whose method is called.
                o2_2.b_2.a((t as MutableList<*>))
            }

            18 -> {
                InMobiUnifiedIdService.b((t as InMobiUnifiedIdInterface))
            }

            19 -> {
                i9_2.f((t as i9_2))
            }

            else -> {
                ue_2.P((t as ue_2))
            }
        }
    }
}
