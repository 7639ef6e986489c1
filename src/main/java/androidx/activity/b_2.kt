/*
 * Bundles a target object t and a case code n into one Runnable, so one class can be handed to a
 * handler or executor for many unrelated jobs. run switches on n, casts t to the type that case
 * expects and makes a single call with it. t and n are fixed at construction. Codes 2, 3 and any
 * value outside 0 to 19 fall to the last branch, so t must then match that branch's type or the
 * cast throws ClassCastException.
 */
package androidx.activity

import androidx.appcompat.widget.Toolbar
import com.facebook.GraphRequest
import com.facebook.appevents.AnalyticsUserIDStore
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.internal.FacebookWebFallbackDialog
import com.inmobi.media.be_2
import com.inmobi.media.dd_2
import com.inmobi.media.eb_2
import com.inmobi.media.je_2
import com.inmobi.media.n6_2
import com.inmobi.media.o8_2
import com.ironsource.gi
import com.monetization.ads.mediation.banner.d_2
import com.monetization.ads.mediation.banner.e_2
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.vungle.ads.q_2
import java.lang.ref.WeakReference

/** Runs the task selected by [n] on the object [t]. */
class b_2(
    val t: Any?,
    val n: Int,
) : Runnable {

    override fun run() {
        // A mismatch between n and the type of t is found only here, at run time, when the chosen
        // branch's cast fails.
        when (n) {
            0 -> {
                (t as ComponentActivity).invalidateOptionsMenu()
            }

            1 -> {
                (t as Toolbar).showOverflowMenu()
            }

            4 -> {
                com.applovin.impl.sdk.b_2.a(t as com.applovin.impl.sdk.b_2)
            }

            5 -> {
                // Here t is a String passed as it is, not an object of the called class.
                AnalyticsUserIDStore.a(t as String)
            }

            6 -> {
                AppEventsConversionsAPITransformerWebRequests.a(t as GraphRequest)
            }

            7 -> {
                FacebookWebFallbackDialog.d(t as FacebookWebFallbackDialog)
            }

            8 -> {
                com.inmobi.ads.controllers.a_2.d((t as com.inmobi.ads.controllers.a_2))
            }

            9 -> {
                be_2.a((t as be_2))
            }

            10 -> {
                // t is a Map here, and a WeakReference in case 14, rather than an instance of the
                // called class.
                dd_2.a((t as Map<*, *>))
            }

            11 -> {
                eb_2.c((t as eb_2))
            }

            12 -> {
                je_2.a((t as je_2))
            }

            13 -> {
                n6_2.c((t as n6_2))
            }

            14 -> {
                o8_2.b((t as WeakReference<*>))
            }

            15 -> {
                gi.f((t as gi))
            }

            16 -> {
                e_2.b((t as d_2))
            }

            17 -> {
                LoadOperationState.a((t as LoadOperationState))
            }

            18 -> {
                (t as IUnityAdsInitializationListener).onInitializationComplete()
            }

            19 -> {
                q_2.a.f((t as q_2))
            }

            else -> {
                n9.b_2.a((t as n9.b_2))
            }
        }
    }

}
