/*
 * Hosts a series of AnimationFragment screens in one container and shows one at a time. The number
 * of fragments added so far sets a state that decides what the back button does. replaceFragment
 * is the entry point: if the fragment manager has saved state, it hands off to a coroutine that
 * retries for a short time; otherwise it calls showFragment. showFragment hides the other
 * fragments and then adds or re-shows the target with immediate commits. In ready state, a back
 * press either finishes the activity or goes through the ad managers, while scanning and cleaning
 * states only show a toast.
 */
package app.three

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.rallalia.babi.databinding.ActivityBabiAlBinding
import com.clit.mana.R
import app.ads.AdManager
import app.ads.AdManager2
import app.callback.ActionCallback2
import app.callback.DialogCallback
import app.callback.DispatchHandler
import actionlog.AppPrefs
import actionlog.NavigationUtils
import actionlog.UiUtils
import dialog.LoadingWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class BabiBaseAlActivity : AppCompatActivity() {

    lateinit var binding: ActivityBabiAlBinding
    private val scanningState = 1
    val readyState = 2
    private val stackedState = 3
    private val cleaningState = 4
    /**
     * Starts as scanning, so a back press before any fragment is shown only shows the scanning
     * toast.
     */
    var currentState = scanningState
    /**
     * Insertion order is kept and duplicates are rejected, so a fragment added earlier is shown
     * again instead of being added twice.
     */
    private val fragments = LinkedHashSet<Fragment>()

    private fun showFragment(fragment: AnimationFragment) {
        AppPrefs.logTagged("<replace>","start,${fragment.javaClass.simpleName}")
        try {
            // With at least one fragment present, the state is first set to ready. A fragment that
            // was already added keeps this ready state.
            if (fragments.isNotEmpty()) {
                currentState = readyState
                fragments.forEach { muFragment ->
                    if (muFragment != fragment) {
                        supportFragmentManager.beginTransaction().hide(muFragment).commitNowAllowingStateLoss()
                    }
                }
            }
            if (fragments.add(fragment)) {
                // Sizes 1, 2 and 3 map to scanning, ready and stacked. A fourth fragment matches
                // no branch and keeps the ready state set above.
                when (fragments.size) {
                    1 -> {
                        currentState = scanningState
                    }
                    2 -> {
                        currentState = readyState
                    }
                    3 -> {
                        currentState = stackedState
                    }
                }
                // Committing now, while allowing state loss, applies the change at once, so the
                // fragment is visible when this method returns.
                supportFragmentManager.beginTransaction().add(R.id.body, fragment).show(fragment).commitNowAllowingStateLoss()
            } else {
                supportFragmentManager.beginTransaction().show(fragment).commitNowAllowingStateLoss()
            }
        } catch (t: Throwable) {
            // Errors are printed and swallowed. Any state change or hides already committed stay
            // in place.
            t.printStackTrace()
        }
    }

    fun replaceFragment(fragment: AnimationFragment) {
        AppPrefs.logTagged("<replace>","prepare,${fragment.javaClass.simpleName}")
        if (isDestroyed || isFinishing) {
            AppPrefs.logTagged("<replace>","stop,${fragment.javaClass.simpleName},$isDestroyed,$isFinishing,${supportFragmentManager.isDestroyed},${supportFragmentManager.isStateSaved}")
            return
        }
        // Deferred work runs on the main thread in lifecycleScope, so it stops if the activity is
        // destroyed.
        if (supportFragmentManager.isStateSaved) {
            lifecycleScope.launch(Dispatchers.Main) {
                replaceWhenReady(fragment)
            }
        } else {
            showFragment(fragment)
        }
    }

    // Polls every 100 ms until the fragment state is no longer saved, giving up after 2 s.
    private suspend fun replaceWhenReady(fragment: AnimationFragment) {
        // The check comes after each delay, so the earliest show is about 100 ms later. On timeout
        // the fragment is never shown, only logged.
        runCatching {
            val start = System.currentTimeMillis()
            do {
                AppPrefs.logTagged("<replace>","${fragment.javaClass.simpleName},isStateSaved:${supportFragmentManager.isStateSaved},delay,start:$start")
                delay(100)
                if (supportFragmentManager.isStateSaved) {
                    continue
                }
                showFragment(fragment)
                return@runCatching
            } while (System.currentTimeMillis() - start <= 2000)
            AppPrefs.logTagged("<replace>","${fragment.javaClass.simpleName},isStateSaved,timeout,start:$start")
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * super.onBackPressed is never called, so back never pops or finishes by default. Stacked
     * state has no branch, so a back press there does nothing.
     */
    final override fun onBackPressed() {
        when (currentState) {
            readyState -> {
                // A banner unit ID shorter than 3 characters ends the activity right away after
                // recording the trigger.
                if (AdManager2.getBannerAdUnitId().length < 3) {
                    AdManager2.recordTrigger("51")
                    finish()
                    return
                }
                if(!AdManager2.shouldBlockTrigger("51")){
                    AdManager2.recordTrigger("51")
                    finish()
                    return
                }
                // If an ad is ready, it is shown with a dialog callback. Otherwise an interstitial
                // load starts and a loading window is shown until the handler acts.
                if (AdManager.isAdReady()) {
                    AdManager.showRewardedAd("51",this@BabiBaseAlActivity,DialogCallback(this, 5))
                } else {
                    AdManager.loadInterstitial(this@BabiBaseAlActivity, "51")
                    LoadingWindow().show(this@BabiBaseAlActivity, DispatchHandler(this, 4))
                }
            }
            scanningState -> {
                NavigationUtils.showToast(UiUtils.getFormattedString(R.string.t_scanning))
            }
            cleaningState -> {
                NavigationUtils.showToast(UiUtils.getFormattedString(R.string.t_cleaning))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBabiAlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Clicks on the bar's pre view are routed through NavigationUtils to a callback that holds
        // this activity.
        NavigationUtils.setClickActionWithId(599,binding.bar.pre, ActionCallback2(this, 5))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
