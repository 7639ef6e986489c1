/*
 * Bundles a target t and a case code n into a Runnable whose run casts t for the branch chosen by
 * n. Most branches pass t to one static helper. Case 3 refreshes a video player screen and case 4
 * fires a scan fragment's finish callback. Codes 0, 1, negative values and values above 13 all
 * take the last branch.
 */
package androidx.activity

import com.rallalia.babi.app.Five.PlayVideoActivity
import com.inmobi.media.j1_2
import com.inmobi.media.vd_2
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.ironsource.i9_2
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.th
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.q_2
import com.vungle.ads.r0_2
import app.scan.ScanFragment

/** Runs the task selected by [n] on the object [t]. */
class h_2(val t: Any?, val n: Int) : Runnable {

    override fun run() {
        when (n) {
            2 -> {
                com.applovin.impl.adview.a_2.p((t as com.applovin.impl.adview.a_2))
            }

            3 -> {
                val activity = t as PlayVideoActivity
                activity.ready = true
                // player is read with !!, so a null player at this point throws
                // NullPointerException.
                activity.bind.slider.value = activity.player!!.currentPosition.toFloat()
                // Shows the time left as duration minus position: a duration of 90000 and a
                // position of 30000 give 60000 for formatTime to render.
                activity.bind.audioPlayDuration.text = activity.formatTime(activity.player!!.duration - activity.player!!.currentPosition)
            }

            // If onFinish is null, the safe call skips it and this case does nothing.
            4 -> {
                (t as ScanFragment).onFinish?.apply(Unit)
            }

            5 -> {
                com.inmobi.ads.controllers.a_2.f.b((t as com.inmobi.ads.controllers.a_2))
            }

            6 -> {
                j1_2.a((t as j1_2))
            }

            7 -> {
                vd_2.a((t as vd_2))
            }

            8 -> {
                InMobiUnifiedIdService.a((t as InMobiUserDataModel))
            }

            9 -> {
                i9_2.d((t as i9_2))
            }

            10 -> {
                TestSuiteActivity.d((t as TestSuiteActivity))
            }

            11 -> {
                th.b((t as th))
            }

            12 -> {
                ShowOperationState.c((t as ShowOperationState))
            }

            13 -> {
                q_2.a.c((t as q_2))
            }
            else -> {
                r0_2.b.e((t as r0_2))
            }
        }
    }
}
