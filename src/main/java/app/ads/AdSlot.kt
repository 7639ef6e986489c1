/*
 * Holds the state of one ad request, shared by AdManager and the stack loaders: scene key, weak
 * host activity, load and show callbacks, timestamps and a failure count. Weak references keep the
 * slot from holding an activity alive.
 */
package app.ads

import android.app.Application
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import callback.Callback

import java.lang.ref.WeakReference

class AdSlot(activity: FragmentActivity?, var sceneKey: String) {

    /**
     * Replaced through setActivity when AdManager reuses an existing loader.
     */
    var activityRef: WeakReference<FragmentActivity?> = WeakReference(activity)

    /**
     * Captured once at construction, so setActivity does not update it.
     */
    val application: Application? = activity?.application
    var shownAt: Long = 0

    var container: WeakReference<ViewGroup>? = null
    var showCallback: Callback<Boolean>? = null
    var loadedAt: Long = 0
    var bidFloor: Float = 0.0f
    var failCount = 0
    var loadCallback: Callback<Boolean>? = null
    /**
     * True only if there are no failures and the activity is alive; a cleared activity gives null,
     * and null == false is false.
     */
    fun canShow(): Boolean = failCount < 1 && getActivity()?.isFinishing == false && getActivity()?.isDestroyed == false
    fun getActivity(): FragmentActivity? = activityRef.get()
    /**
     * Whole seconds between load and show. Example: loadedAt 1000, shownAt 4500 gives 3.
     */
    fun getElapsedSeconds(): Long {
        return Math.abs(shownAt - loadedAt) / 1000
    }

    // Stale once more than 10 seconds have passed since loading
    fun isStale(): Boolean = loadedAt > 0 && Math.abs(System.currentTimeMillis() - loadedAt) > 10_000
    /**
     * Same liveness check as canShow, but the failure count is ignored.
     */
    fun isActive(): Boolean {
        val activity = getActivity() ?: return false
        return !activity.isDestroyed && !activity.isFinishing
    }

    fun setActivity(activity: FragmentActivity?) {
        activityRef = WeakReference(activity)
    }
    /**
     * Sets shownAt and loadedAt, which feed getElapsedSeconds and isStale.
     */
    fun markShown() { shownAt = System.currentTimeMillis() }
    fun markLoaded() { loadedAt = System.currentTimeMillis() }
    var isShowing: Boolean = false
    var isLoading: Boolean = false


}
