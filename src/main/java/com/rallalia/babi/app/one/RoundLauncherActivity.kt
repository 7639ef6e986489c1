/*
 * Shows a splash screen whose progress bar follows the launcher view model, may show a cached ad
 * partway through, and then opens the main screen. The view model's progress LiveData drives the
 * flow. Each rising value updates the bar. A value from 9 to 99 can start an ad if one is cached.
 * A value of 100 with no ad started marks progress done and calls navigateToMain. Once an ad is
 * requested, neither branch runs again. The ad manager holds a weak reference to this activity
 * from onCreate until onDestroy.
 */
package com.rallalia.babi.app.one

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.alex.max.R
import com.rallalia.babi.app.two.MainActivity
import com.rallalia.babi.databinding.ActivityLauncherBinding
import actionlog.ActionLog
import actionlog.AppPrefs
import actionlog.UiUtils
import app.ads.AdManager
import app.ads.AdManager2
import app.callback.ActionHandler
import app.network2.EventNames
import app.network2.IntentExtras
import app.launcher.LauncherModel
import java.lang.ref.WeakReference

class RoundLauncherActivity : AppCompatActivity() {
    lateinit var viewModel: LauncherModel
    lateinit var binding: ActivityLauncherBinding

    /**
     * Highest progress shown so far. Lower or repeated values from the LiveData are ignored, so
     * the bar never moves backwards.
     */
    // Activity has its own setProgress(int)
    @set:JvmName("setProgressValue")
    var progress = 0
    /**
     * Set only by the observer when progress reaches 100 with no ad requested; navigateToMain
     * returns early until it is true.
     */
    var progressDone = false
    /**
     * Once true, the observer neither shows another ad nor marks progress done, and navigateToMain
     * returns at its second check.
     */
    var adRequested = false
    /**
     * Another name for adRequested: reading or writing it reads or writes that same flag.
     */
    var adLoaded: Boolean
        get() = adRequested
        set(value) {
            adRequested = value
        }



    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //设置当前Activity于AdManager
        AdManager.pendingActivity = WeakReference(this)

        AppPrefs.logTagged("<Life.start>", "RoundLauncherActivity onCreate")

        binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(LauncherModel::class.java)

        binding.pro.setProgress(0)
        binding.app.text = UiUtils.getFormattedString(R.string.app_name)
        binding.lGou.visibility = View.GONE

        AdManager.init(application)

        // observe the progress LiveData
        viewModel.progressData.observe(this) {
            if (progress < it) {
                binding.pro.setProgress(it)
                progress = it
                // Example: with no ad requested, 100 sets progressDone and navigates. A value of
                // 12 falls to the next branch and shows an ad only if one is cached; if none is
                // cached, a later rising value tries again.
                if (progress >= 100 && !adRequested) {
                    progressDone = true

                    AdManager.preloadAd()
                    navigateToMain()
                } else if (progress >= 9 && !adRequested) {
                    if (progress < 100) {
                        if (AdManager.hasCachedAd()) {
                            adRequested = true
                            ActionLog.logAction(EventNames.splashAdShow)
                            if (AdManager2.getRetryCount() == 2) {
                                ActionLog.logAction(EventNames.splashAdRetry)
                            } else {
                                ActionLog.logAction(EventNames.splashAdOther)
                            }

                            AdManager.showAdInLayout(
                                "2",
                                this@RoundLauncherActivity,
                                binding.layoutSplashAd,
                                ActionHandler(this, 4)
                            )
                        }
                    }
                }
            }
        }

        viewModel.load()

        ActionLog.logAction(EventNames.launcherOpen)

        AdManager.showSceneAd(this, "2")

        // In a fresh onCreate progressDone is still false, because LiveData does not deliver to
        // this observer before the activity is started, so this call returns at its first check.
        navigateToMain()
    }

    fun navigateToMain() {
        // 如果进度条完成了
        if (!progressDone) return
        // 广告还没结束
        if (adRequested) return
        // 进度还没到头
        if (progress < 100) return

        // When the ad manager already tracks a current activity, no new screen is started, but
        // this activity still finishes below. The two forwarded extras are copied from the
        // launching intent, and a missing one is passed on as null.
        if (AdManager.currentActivity?.get() == null) {
            ActionLog.logAction(EventNames.launcherToMain)
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra(
                IntentExtras.forwardedExtra,
                getIntent().getStringExtra(IntentExtras.forwardedExtra)
            )
            intent.putExtra(
                IntentExtras.forwardedExtraAlt,
                getIntent().getStringExtra(IntentExtras.forwardedExtraAlt)
            )
            startActivity(intent)
        }

        this.finish()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()

        AppPrefs.logTagged("<Life.start>", "RoundLauncherActivity onDestroy")

        // Drops the reference set in onCreate, so the ad manager no longer holds this destroyed
        // activity.
        AdManager.pendingActivity?.clear()
        AdManager.pendingActivity = null
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // 将back无效化
    }
}
