/*
 * When a load succeeds, it passes the scene key, the activity from weak, the parent and
 * showCallBack to app.ads4.AdManager.showNative; on false, neither is called.
 */
package app.ads

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ads4.AdManager
import callback.Callback
import java.lang.ref.WeakReference

class SceneCallback(
    private val parent: ViewGroup?,
    private val showCallBack: Callback<Boolean>,
    private val sceneKey: String,
    private val weak: WeakReference<*>
) : Callback<Boolean> {

    override fun apply(obj: Boolean) {
        if (!obj) {
            return
        }
        AdManager.enabled
        // The cast throws if weak holds a non-FragmentActivity; a cleared reference passes null.
        AdManager.showNative(
            sceneKey,
            weak.get() as FragmentActivity?,
            parent,
            showCallBack
        )
    }
}
