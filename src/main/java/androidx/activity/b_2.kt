package androidx.activity

import text.b0_2
import text.k0_2
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.x_2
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

    /**
     * Each branch casts t to the type that branch expects, so a t that does not match n throws
     * ClassCastException here.
     */
    override fun run() {
        when (n) {
            0 -> {
                (t as ComponentActivity).invalidateMenu()
            }

            1 -> {
                (t as Toolbar).l()
            }

            2 -> {
                val fontRequestWorkerTask = t as androidx.emoji2.text.l_2.b_2
                // If h is already null under lock d, nothing is fetched or built and b() is not
                // called.
                synchronized(fontRequestWorkerTask.d) {
                    if (fontRequestWorkerTask.h == null) {
                        return
                    }
                }
                try {
                    val fontInfo: g0.m_2 = fontRequestWorkerTask.d()
                    val resultCode: Int = fontInfo.e
                    if (resultCode == 2) {
                        synchronized(fontRequestWorkerTask.d) { }
                    }
                    // Any nonzero code, 2 included, is thrown and lands in the catch below, which
                    // reports it through h.a and then calls b().
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Every a() trace section is closed by a b() in a finally, so the inner and
                    // outer sections both end, innermost first, even when building throws.
                    val emojiCompat = try {
                        f0.k_2.a_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = b0_2.a.b(
                            fontRequestWorkerTask.a, arrayOf(fontInfo), 0
                        )
                        val buffer =
                            k0_2.e(
                                fontRequestWorkerTask.a, fontInfo.a
                            )
                        // Both the typeface and the font buffer must be present; either one null
                        // counts as a failure.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            f0.k_2.a_2.a("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.n_2(
                                typeface, androidx.emoji2.text.m_2.a(buffer)
                            )
                        } finally {
                            f0.k_2.a_2.b()
                        }
                    } finally {
                        f0.k_2.a_2.b()
                    }
                    // h is read again under d because it can change while the font is built; if it
                    // is now null the result is dropped, but b() still runs.
                    synchronized(fontRequestWorkerTask.d) {
                        fontRequestWorkerTask.h?.b(emojiCompat)
                    }
                    fontRequestWorkerTask.b()
                } catch (e: Throwable) {
                    synchronized(fontRequestWorkerTask.d) {
                        fontRequestWorkerTask.h?.a(e)
                    }
                    fontRequestWorkerTask.b()
                }
            }

            3 -> {
                val x = t as x_2
                // ON_PAUSE is sent only while t is zero, and u records that it was sent.
                if (x.t == 0) {
                    x.u = true
                    x.x.f(androidx.lifecycle.i_2.a_2.ON_PAUSE)
                }
                // ON_STOP needs n at zero and a pause already sent, so stop never comes before
                // pause.
                if (x.n == 0 && x.u) {
                    x.x.f(androidx.lifecycle.i_2.a_2.ON_STOP)
                    x.v = true
                }
            }

            4 -> {
                com.applovin.impl.sdk.b_2.a(t as com.applovin.impl.sdk.b_2)
            }

            5 -> {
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
