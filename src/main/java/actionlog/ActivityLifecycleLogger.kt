/*
 * Turns each lifecycle callback an application delivers for its activities into one debug line
 * tagged <Life>. The line is the activity's simple class name, a space and the step's method name,
 * for example "MainActivity onResume".
 */
package actionlog

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Writes each activity's lifecycle steps to the debug log (AppPrefs.logTagged). */
class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {
    private fun log(activity: Activity, step: String) {
        // An anonymous activity class has an empty simple name, so its line starts with the space.
        AppPrefs.logTagged("<Life>", activity.javaClass.simpleName + " " + step)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = log(activity, "onCreate")
    override fun onActivityStarted(activity: Activity) = log(activity, "onStart")
    override fun onActivityResumed(activity: Activity) = log(activity, "onResume")
    override fun onActivityPaused(activity: Activity) = log(activity, "onPause")
    override fun onActivityStopped(activity: Activity) = log(activity, "onStop")
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = log(activity, "onSaveInstanceState")
    override fun onActivityDestroyed(activity: Activity) = log(activity, "onDestroy")
}
