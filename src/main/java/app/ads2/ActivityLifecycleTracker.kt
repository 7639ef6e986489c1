package app.ads2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.ads.AdManager
import com.rallalia.babi.app.one.LauncherActivity
import com.rallalia.babi.app.one.RoundLauncherActivity
import java.lang.ref.WeakReference

/**
 * Keeps AdManager.currentActivity pointed at the resumed screen, which hosts ads the facade loads. The two
 * splash screens host their own ads and are not counted: RoundLauncherActivity opens home only when no
 * other screen is held here.
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        if (activity is FragmentActivity && activity !is LauncherActivity && activity !is RoundLauncherActivity) {
            AdManager.currentActivity = WeakReference(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (AdManager.currentActivity?.get() === activity) {
            AdManager.currentActivity = null
        }
    }
}
