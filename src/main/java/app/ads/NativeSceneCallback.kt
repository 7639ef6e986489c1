/*
 * When a load succeeds, it passes the scene key, the activity from weak, the parent and
 * showCallBack to ads.admob.AdManager.showNativeAd; on false, neither is called.
 */
package app.ads

import ads.admob.AdManager
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import callback.Callback
import java.lang.ref.WeakReference

class NativeSceneCallback(
    private val parent: ViewGroup?,
    private val showCallBack: Callback<Boolean>,
    private val sceneKey: String,
    private val weak: WeakReference<*>
) : Callback<Boolean> {

    override fun apply(obj: Boolean) {
        if (!obj) {
            return
        }
        AdManager.appOpenSlots
        // The cast throws if weak holds a non-FragmentActivity; a cleared reference passes null.
        AdManager.showNativeAd(
            sceneKey,
            weak.get() as FragmentActivity?,
            parent,
            showCallBack
        )
    }
}
