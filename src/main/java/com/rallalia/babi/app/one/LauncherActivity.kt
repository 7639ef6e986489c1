/*
 * Runs the launch screen: a progress value observed from LauncherModel fills the bar, can show a
 * cached splash ad partway, and at 100 calls navigateNext. navigateNext checks a series of gates
 * before opening MainActivity with the incoming launchFrom and payload extras. onCreate asks for
 * the notification permission once on Android 13+, handing the result to
 * BooleanPermissionCallback; otherwise it calls requestConsent, which starts loading and runs the
 * UMP consent flow that leads to AdManager.init. The observer, the ad close callback,
 * navigateNext, onNewIntent and onResume all read and write the same state flags.
 */
package com.rallalia.babi.app.one

import actionlog.ActionLog
import actionlog.AdsState
import actionlog.AppPrefs
import actionlog.BooleanPermissionCallback
import actionlog.ConsentDismissListener
import actionlog.NavigationUtils
import actionlog.UiUtils
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.callback.ActionDispatcher
import app.callback.ActionCallback3
import app.callback.DispatchCallback
import app.callback.ResultCallback
import app.config.AdConfig
import app.launcher.LauncherModel
import app.network2.AdConstants
import app.network2.EncodedStringTableJ
import app.network2.EventNames
import app.network2.FireMessages
import app.network2.IntentExtras
import com.rallalia.babi.app.two.MainActivity
import com.rallalia.babi.databinding.ActivityLauncherBinding
import com.clit.mana.R
import callback.Callback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class LauncherActivity : AppCompatActivity() {

    // View binding and ViewModel
    lateinit var binding: ActivityLauncherBinding
    /**
     * Read-only alias for binding; as binding is lateinit, reading it before onCreate assigns
     * binding throws.
     */
    val b: ActivityLauncherBinding
        get() = binding
    lateinit var model: LauncherModel

    // State variables
    var pendingNavigations = INITIAL_VALUE
    // Activity has its own setProgress(int)
    @set:JvmName("setProgressValue")
    var progress = INITIAL_VALUE
    /**
     * Set true only by the observer once progress reaches 100 with no splash ad showing; it is
     * cleared again when a new intent restarts loading.
     */
    var progressComplete = false
    /**
     * Set when a cached splash ad is put on screen; it blocks both the 100% branch of the observer
     * and gate 3 of navigateNext.
     */
    var splashAdShown = false
    var adInitDone = false
    /**
     * Set by the splash ad's close callback; with ads enabled, a splash ad in the 9 to 99 range is
     * offered only after this is true.
     */
    private var adClosed = false
    private var launchFrom = ""
    /**
     * Ad placement passed to showSceneAd and showAdInLayout; it keeps "1" unless launchFrom maps
     * it to another value.
     */
    private var sourceCode = "1"
    val splashAdPlace: String
        get() = sourceCode
    /**
     * Set by onNewIntent and consumed in navigateNext's delayed block, where it restarts loading
     * instead of opening MainActivity.
     */
    private var intentReceived = false

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The weak reference lets AdManager reach this activity without keeping it from being
        // collected; onDestroy clears it.
        AdManager.lastActivity = WeakReference(this)
        AppPrefs.logTagged("<Life.start>", "LauncherActivity onCreate")

        // View binding
        binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)

        model = ViewModelProvider(this)[LauncherModel::class.java]

        binding.pro.setProgress(INITIAL_VALUE)

        // Localized text
        binding.app.text = UiUtils.format(com.alex.max.R.string.app_name)

        binding.launcherA.text = UiUtils.getString(R.string.a)
        binding.launcherB.text = UiUtils.getString(R.string.b)
        binding.launcherD.text = UiUtils.getString(R.string.d)

        // Intent extras
        launchFrom = intent.getStringExtra(IntentExtras.launchFrom) ?: ""

        // Reset states
        splashAdShown = false
        progressComplete = false
        adClosed = false
        pendingNavigations = INITIAL_VALUE

        // Maps launchFrom to a placement: "3" gives "5", "1", "2" and "4" give "4", and "5" gives
        // "28". Any other value leaves sourceCode at "1".
        if (launchFrom.isNotEmpty()) {
            when (launchFrom) {
                "3" -> sourceCode = "5"
                "4" -> sourceCode = "4"
                "1", "2" -> sourceCode = "4"
                "5" -> sourceCode = "28"
            }
        }

        // The policy (key 0) and terms (key 1) links open WebActivity; navigation resumes in onResume.
        NavigationUtils.setClickActionWithId(599, binding.launcherB, DispatchCallback(this, 3))
        NavigationUtils.setClickActionWithId(599, binding.launcherD, ActionCallback3(this, 4))

        // The icon reflects isGouEnabled at creation time only; the tap handler below shows a
        // toast and does not change the setting.
        if (AppPrefs.isGouEnabled()) {
            UiUtils.setImage(binding.gou, R.drawable.gou)
        } else {
            UiUtils.setImage(binding.gou, R.drawable.album_un_sel)
        }

        NavigationUtils.setClickActionWithId(599, binding.gou) {
            Toast.makeText(
                this,
                "⚠️${UiUtils.getString(R.string.a1)}",
                Toast.LENGTH_SHORT
            ).show()
        }

        // Observe progress changes
        model.progressData.observe(this) { newValue ->
            if (progress < newValue) {
                // Only increases are applied: a value not above progress is ignored. For example,
                // 40 arriving after 50 leaves the bar at 50.
                binding.pro.setProgress(newValue)
                progress = newValue

                // A value of 100 with no splash ad showing marks progress complete, preloads the
                // next ad and tries to navigate. If a splash ad is showing at 100, neither branch
                // runs, and navigation waits for the ad's close callback.
                if (progress >= 100 && !splashAdShown) {
                    progressComplete = true
                    AdManager.preloadAd()
                    navigateNext()
                } else if (progress >= 9 &&
                    (!AdConfig.enabled || adClosed) &&
                    !splashAdShown && progress < 100
                ) {
                    // With no cached ad nothing is shown, and the next higher value checks again.
                    // For example, no cache at 9 but a cached ad at 15 shows the ad at 15.
                    if (AdManager.hasCachedAd()) {
                        splashAdShown = true

                        AdManager.showAdInLayout(
                            sourceCode,
                            this,
                            binding.layoutSplashAd
                        ) {
                            adClosed = true
                            // Closes the splash as the post-init splash does: progress is set to
                            // 100, splashAdShown cleared and navigateNext run.
                            ActionDispatcher(this, 4).apply(it)
                        }
                    }
                }
            }
        }

        // Hide the check row if already entered
        if (AppPrefs.isEntered()) {
            // The entered flag is written in navigateNext on first entry, so the row is hidden
            // from the second launch on.
            binding.lGou.visibility = View.GONE
        }

        // Initiate scene ad for startup
        AdManager.showSceneAd(this, sourceCode)

        // Request notification permission on Android 13+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The flag is written with commit, a synchronous write, before the request is made, so
            // the prompt is issued at most once even if the process ends during the dialog.
            val hasRequested =
                AppPrefs.sp.getBoolean("sp_has_req_not_in_launcher", false)

            if (!hasRequested) {
                val spApply =
                    AppPrefs.sp.edit().putBoolean("sp_has_req_not_in_launcher", true)
                spApply.commit()
                val key = FireMessages.notificationRequest
                ActionLog.logAction(key)
                // In this branch requestConsent is not called here; what follows the permission
                // result is left to BooleanPermissionCallback and ResultCallback.
                val booleanPermissionCallback = BooleanPermissionCallback(this, ResultCallback(this, 4))
                XXPermissions.with(this)
                    .permission(
                        "android.permission.POST_NOTIFICATIONS"
                    ).request(
                        booleanPermissionCallback
                    )
            } else {
                // If the permission was already requested on an earlier launch, consent is
                // requested straight away.
                requestConsent()
            }
        } else {
            requestConsent()
        }

        // New user tracking
        val isNewUser = AppPrefs.sp.getBoolean("sp_new_person", true)
        // The new-user event is logged once, because the flag is then stored as false; apply
        // writes it asynchronously.
        if (isNewUser) {
            ActionLog.logAction(AdConstants.newUser)
            AppPrefs.sp
                .edit()
                .putBoolean("sp_new_person", false)
                .apply()
        }
    }

    // Request user consent for personalized ads (UMP SDK)
    fun requestConsent() {
        model.startLoading()

        ActionLog.logAction(EventNames.requestConsent)

        // An application already stored in AdsState is kept.
        if (AdsState.application == null) {
            AdsState.application = application
        }

        // The callback body ignores the value it receives, so AdManager.init runs whether consent
        // succeeds or the failure listener passes false.
        AdsState.consentResult = Callback {
            AdsState.application?.let {
                AdManager.init(it)
            }
        }

        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        val consentInformation =
            UserMessagingPlatform.getConsentInformation(this)

        AdsState.consentInformation = consentInformation

        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener {
                // After a successful update, the form is loaded and shown only if UMP requires it;
                // ConsentDismissListener receives the dismissal.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, ConsentDismissListener())
            },
            ConsentInformation.OnConsentInfoUpdateFailureListener {
                AdsState.consentResult?.apply(false)
            }
        )

        // canRequestAds can already be true from consent stored in an earlier session, so a
        // returning user reaches AdManager.init without waiting for the update listeners.
        if (consentInformation.canRequestAds()) {
            AdsState.application?.let {
                AdManager.init(it)
            }
        }
    }

    // Decide whether to navigate immediately or wait
    fun navigateNext() {
        // Gates are checked in order. The first that holds logs its code, 1 to 6, and stops
        // without navigating. Main opens only when progress has reached 100, no splash ad is
        // showing, the ad was closed or ads are off, and gou is enabled.
        when {
            // onResume resets this counter to 0 and calls navigateNext again, so this wait ends on
            // the next resume.
            pendingNavigations > 0 -> {
                AppPrefs.logTagged("next()", "1")
                /* wait for resume */
            }

            !progressComplete -> {
                AppPrefs.logTagged("next()", "2")
                /* wait for progress */
            }

            splashAdShown -> {
                AppPrefs.logTagged("next()", "3")
                /* ad already shown */
            }

            AdConfig.enabled && !adClosed -> {
                AppPrefs.logTagged("next()", "4")
                /* wait for ad closed */
            }
            progress < 100 -> {
                AppPrefs.logTagged("next()", "5")
            }

            !AppPrefs.isGouEnabled() -> {
                AppPrefs.logTagged("next()", "6")
            }


            else -> {
                // Navigate to main screen
                if (!AppPrefs.isEntered()) {
                    // On first entry AdManager is initialised with the application here, before
                    // the entered flag is stored.
                    AdManager.init(application)
                    // Marks the first entry: the terms row stays hidden and the notifiers' canRunTask passes.
                    AppPrefs.sp.edit().putInt(UiUtils.getFormattedString(R.string.ent), 1).apply()
                }

                // The 100 ms wait runs off the main thread; lifecycleScope cancels it if the
                // activity is destroyed, and an onNewIntent call in that window is seen by the
                // check below.
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(100)

                    withContext(Dispatchers.Main) {

                        // A new intent restarts the launch instead of leaving: the flags and bar
                        // go back to zero so the observer accepts values from 0 again, and the
                        // scene ad and loading start over. adClosed keeps its value.
                        if (intentReceived) {
                            intentReceived = false
                            progressComplete = false
                            progress = 0
                            splashAdShown = false
                            binding.pro.setProgress(INITIAL_VALUE)

                            AdManager.showSceneAd(this@LauncherActivity, sourceCode)

                            model.startLoading()

                            return@withContext
                        }

                        // Logs the source code mapped from launchFrom: "3" becomes "1", "4"
                        // becomes "2", "1" and "2" become "3", and "5" becomes "4". Other values
                        // log nothing.
                        if (launchFrom.isNotEmpty()) {
                            when (launchFrom) {
                                "3" -> ActionLog.logAction(
                                    EventNames.launchSource,
                                    Pair(EncodedStringTableJ.fromKey, "1")
                                )

                                "4" -> ActionLog.logAction(
                                    EventNames.launchSource,
                                    Pair(EncodedStringTableJ.fromKey, "2")
                                )

                                "1", "2" -> ActionLog.logAction(
                                    EventNames.launchSource,
                                    Pair(EncodedStringTableJ.fromKey, "3")
                                )

                                "5" -> ActionLog.logAction(
                                    EventNames.launchSource,
                                    Pair(EncodedStringTableJ.fromKey, "4")
                                )
                            }
                        }


                        ActionLog.logAction(EventNames.openMain)
                        val intent = Intent(
                            this@LauncherActivity,
                            MainActivity::class.java
                        )
                        // The extras are read from getIntent(), which onNewIntent may have
                        // replaced, while launchFrom and sourceCode keep their onCreate values; a
                        // missing extra is forwarded as null.
                        intent.putExtra(
                            IntentExtras.launchFrom,
                            getIntent().getStringExtra(IntentExtras.launchFrom)
                        )
                        intent.putExtra(
                            IntentExtras.payload,
                            getIntent().getStringExtra(IntentExtras.payload)
                        )
                        startActivity(intent)
                        // Finishing removes the launcher from the back stack, so Back from
                        // MainActivity does not return here.
                        finish()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppPrefs.logTagged("<Life.start>", "LauncherActivity onDestroy")
        // Clears the reference set in onCreate, so AdManager no longer points at this destroyed
        // activity.
        AdManager.lastActivity?.clear()
        AdManager.lastActivity = null
    }



    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent() calls, such as the extras forwarded in navigateNext,
        // read this new intent.
        setIntent(intent)
        intentReceived = true
    }

    override fun onResume() {
        super.onResume()
        // Resets the wait counter before retrying, so gate 1 of navigateNext no longer holds on
        // this call.
        if (pendingNavigations > 0) {
            pendingNavigations = 0
            navigateNext()
        }
    }
}
