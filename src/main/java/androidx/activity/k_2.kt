package androidx.activity

import com.applovin.exoplayer2.ui.d_2
import com.facebook.internal.FetchedAppSettingsManager
import com.google.firebase.installations.FirebaseInstallations
import com.inmobi.media.s0_2
import com.inmobi.media.w2_2
import com.vungle.ads.internal.presenter.e_2
import com.vungle.ads.r0_2
import dialog.LoadingWindow
import dialog.PermissionGuideWindow

/** Runs the task selected by [n] on the object [t]; there is no case 0, it falls to the last branch. */
class k_2(
    val t: Any?,
    val n: Int,
) : Runnable {

    override fun run() {
        // There is no case 0, so 0 and any n above 11 reach the last branch, which needs t to be
        // an na.m_2.
        when (n) {
            1 -> {
                (t as d_2).a()
            }

            2 -> {
                com.applovin.impl.mediation.g_2.k((t as com.applovin.impl.mediation.g_2))
            }

            3 -> {
                com.applovin.impl.sdk.g_2.h((t as com.applovin.impl.sdk.g_2))
            }

            4 -> {
                val window = t as PermissionGuideWindow
                // When onResult is null, the notify step is skipped, but the window still closes.
                window.onResult?.apply(true)
                window.dismissSafely()
            }

            5 -> {
                val window = t as LoadingWindow
                // When onResult is null, the notify step is skipped, but the window still closes.
                window.onResult?.apply(true)
                window.dismissSafely()
            }

            6 -> {
                FetchedAppSettingsManager.b(
                    (t as FetchedAppSettingsManager.FetchedAppSettingsCallback)
                )
            }

            7 -> {
                FirebaseInstallations.b((t as FirebaseInstallations))
            }

            8 -> {
                s0_2.a(t as s0_2)
            }

            9 -> {
                w2_2.a(t as w2_2)
            }

            10 -> {
                r0_2.b.f(t as r0_2)
            }

            11 -> {
                e_2.e(t as e_2)
            }
            else -> {
                val divView = t as na.m_2
                // Each view from a.a_2.j(divView) is handed to the release visitor first; after
                // removeAllViews those children are no longer reachable from divView.
                val iterator = a.a_2.j(divView).iterator()
                while (iterator.hasNext()) {
                    val view = iterator.next()
                    e8.a_2.F(divView.`getReleaseViewVisitor$div_release`(), view)
                }
                divView.removeAllViews()
            }
        }
    }

}
