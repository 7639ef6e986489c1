/*
 * Hosts AnimationFragment screens in one container and keeps a mode that decides what the back
 * button does. prepareFragment is the entry point. It logs and drops requests once the activity is
 * finishing or destroyed. While fragment state is saved, it polls every 100 ms for about two
 * seconds; otherwise it calls replaceFragment directly. replaceFragment hides the other fragments,
 * adds the target on first show and sets the mode from how many fragments were added.
 * onBackPressed shows a toast, finishes or runs an ad flow based on that mode.
 */
package app.three

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.rallalia.babi.databinding.ActivityBabiBinding
import com.clit.mana.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.ads.AdManager
import app.ads.AdManager2
import app.callback.BackClickAction
import app.callback.ResultCallback2
import app.callback.ResultHandler
import app.clean.ActivityStyles
import app.network2.EncodedStringTableJ
import app.network2.EventNames
import dialog.LoadingWindow
import notify.trigger.PageEntry

open class BabiBaseActivity : AppCompatActivity() {
    lateinit var binding: ActivityBabiBinding
    val modeScanning = 1
    val modeFinish = 2
    val modeThree = 3
    val modeCleaning = 4
    val modeAd = 5
    val modeTwelve = 12
    val modeEleven = 11
    val modeTen = 10
    val modeTwentyOne = 21
    /**
     * Only scanning, cleaning, finish and ad modes have back handling; in any other mode a back
     * press does nothing.
     */
    var currentMode = modeScanning
    /**
     * Fragments are only ever added here, so the set's size counts the distinct fragments shown so
     * far.
     */
    val shownFragments = mutableSetOf<AnimationFragment>()

    fun replaceFragment(target: AnimationFragment) {
        AppPrefs.logTagged("<replace>", "start," + target.javaClass.simpleName)
        try {
            if (shownFragments.isNotEmpty()) {
                // The mode becomes finish before the update below, and it stays finish when the
                // target was already shown or is the fourth or later.
                currentMode = modeFinish
                for (fragment in shownFragments) {
                    if (fragment != target) {
                        supportFragmentManager.beginTransaction()
                            .hide(fragment)
                            .commitNowAllowingStateLoss()
                    }
                }
            }
            // add returns false for a fragment already in the set, which is then only shown again.
            // The first fragment sets scanning, the second finish and the third modeThree.
            if (shownFragments.add(target)) {
                when (shownFragments.size) {
                    1 -> currentMode = modeScanning
                    2 -> currentMode = modeFinish
                    3 -> currentMode = modeThree
                }
                // commitNow runs the transaction synchronously and, with state loss allowed, does
                // not throw on saved state.
                supportFragmentManager.beginTransaction()
                    .add(R.id.body, target)
                    .show(target)
                    .commitNowAllowingStateLoss()
            } else {
                supportFragmentManager.beginTransaction()
                    .show(target)
                    .commitNowAllowingStateLoss()
            }
        } catch (e: Throwable) {
            // Failures are only printed, so the mode may already have changed when a transaction
            // fails.
            e.printStackTrace()
        }
    }

    fun prepareFragment(target: AnimationFragment) {
        AppPrefs.logTagged("<replace>", "prepare," + target.javaClass.simpleName)
        if (isDestroyed || isFinishing) {
            AppPrefs.logTagged("<replace>", "stop," + target.javaClass.simpleName + "," +
                        isDestroyed + "," + isFinishing + "," + supportFragmentManager.isDestroyed + "," +
                        supportFragmentManager.isStateSaved
                )
        } else if (supportFragmentManager.isStateSaved) {
            // Wait up to two seconds for the saved state to clear before showing the fragment
            lifecycleScope.launch(Dispatchers.Main) {
                try {
                    val start = System.currentTimeMillis()
                    while (true) {
                        AppPrefs.logTagged("<replace>", target.javaClass.simpleName + ",isStateSaved:" +
                                    supportFragmentManager.isStateSaved + ",delay,start:" + start
                            )
                        // The delay comes first, so the first check is after 100 ms; once 2000 ms
                        // pass, the request is dropped without showing.
                        delay(100)
                        if (!supportFragmentManager.isStateSaved) {
                            replaceFragment(target)
                            break
                        } else if (System.currentTimeMillis() - start > 2000) {
                            AppPrefs.logTagged("<replace>", target.javaClass.simpleName + ",isStateSaved,timeout,start:" + start)
                            break
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }else{
            replaceFragment(target)
        }
    }

    override fun onBackPressed() {
        when (currentMode) {
            modeScanning -> {
                Toast.makeText(UiUtils.application, UiUtils.getString(R.string.t_scanning), Toast.LENGTH_LONG).show()
            }
            modeCleaning -> {
                Toast.makeText(UiUtils.application, UiUtils.getString(R.string.t_cleaning), Toast.LENGTH_LONG).show()
            }
            modeFinish -> {
                finish()
            }
            modeAd -> {
                ActionLog.logAction(
                    EventNames.backPressed,
                    EncodedStringTableJ.text13 to statusSource.actionId
                )
                // An ad unit id shorter than three characters skips ads: the trigger is recorded
                // and the activity finishes.
                if (AdManager2.getBannerAdUnitId().length<3){
                    AdManager2.recordTrigger("8")
                   finish()
                }else if (AdManager2.shouldBlockTrigger("8")) {
                    // A ready ad is shown with callback code 4; otherwise one is loaded behind a
                    // loading window with back action code 3.
                    if (AdManager.isAdReady()) {
                        AdManager.showRewardedAd("8", this, ResultCallback2(this, 4))
                    } else {
                        AdManager.loadInterstitial(this, "8")
                        LoadingWindow().show(this,BackClickAction(this,3))
                    }
                } else {
                    AdManager2.recordTrigger("8")
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBabiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The back bar's pre view gets click id 599, handled by ResultHandler with code 4.
        NavigationUtils.setClickActionWithId(599,
            binding.bar.pre , ResultHandler(this, 4))
    }

    /**
     * Subclasses may override this; its actionId is logged with the back-press event in ad mode.
     */
    open val statusSource: PageEntry
        get() = ActivityStyles.statusSource
}
