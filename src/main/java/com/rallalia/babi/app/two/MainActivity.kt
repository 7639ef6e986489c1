/*
 * Runs the home screen. onCreate sets each feature row's title and icon, attaches the click
 * handlers, observes storage figures, shows a banner, and may open a feature named in the launch
 * intent. Feature requests end in handleStructure, which picks by action id. Storage features pass
 * through withStorage and storageRequest, usage-access features through withUsage, and app lock
 * and notification cleaning open directly. setupObservers runs on create and again on each restart
 * to refresh the storage summary.
 */
package com.rallalia.babi.app.two

import actionlog.AppPrefs
import actionlog.NavigationUtils
import actionlog.UiUtils
import actionlog.UnitPermissionCallback
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ads.AdManager
import app.applock.ui.ActionHandler
import app.clean.ActivityStyles
import app.main.callbacks.ExternalStoragePermissionCallback
import app.main.callbacks.ExternalStorageSettingsCallback
import app.main.callbacks.MainFlowCallback
import app.main.callbacks.NativeAdCallback
import app.main.callbacks.NotifyHintCallback
import app.main.callbacks.SuActivityCallback
import app.main.callbacks.UsageStatsPermissionCallback
import app.main.callbacks.UsageStatsSettingsCallback
import app.network2.IntentExtras
import app.three.BaseViewModel
import app.three.StorageBlockCoroutine
import callback.Callback
import com.clit.mana.R
import com.hjq.permissions.XXPermissions
import com.rallalia.babi.app.three.lock.AlInitPwdActivity
import com.rallalia.babi.app.three.noti_clean.NotiCleanActivity
import com.rallalia.babi.databinding.ActivityMainBinding
import com.rallalia.babi.databinding.InflateHMBinding
import dialog.BaseDialogFragment
import dialog.ExitWindow
import dialog.StoragePermissionDialog
import dialog.TlTermsDialog
import dialog.UsageDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notify.trigger.PageEntry

/**
 * Home screen: the storage summary and one row per feature. A row goes through its callback to
 * handleStructure, which opens the feature once its permission is held, or first asks for it.
 */
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding
    /**
     * Activity-scoped model. Its statsLiveData carries a pair of available and total sizes that
     * feed the summary.
     */
    lateinit var model: BaseViewModel<*>

    /**
     * Set once the home banner has been shown; later results no longer change it.
     */
    var initialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        model = ViewModelProvider(this)[BaseViewModel::class.java]

        binding.app.text = UiUtils.getFormattedString(com.alex.max.R.string.app_name)
        binding.cleanDesc.text = UiUtils.getFormattedString(R.string.m_00)
        binding.o1Title.text = UiUtils.getFormattedString(R.string.m_1)
        binding.o2Title.text = UiUtils.getFormattedString(R.string.m_2)
        binding.o3Title.text = UiUtils.getFormattedString(R.string.m_3)
        // setRow takes each row's icon from the PageEntry's priority field.
        setRow(binding.o0, R.string.m_0, ActivityStyles.app)
        setRow(binding.o4, R.string.m_4, ActivityStyles.largeFile)
        setRow(binding.o5, R.string.m_5, ActivityStyles.anti)
        setRow(binding.o6, R.string.m_6, ActivityStyles.lock)
        setRow(binding.o7, R.string.m_7, ActivityStyles.compressPic)
        setRow(binding.o8, R.string.m_noti_clean, ActivityStyles.notiClean)

        // Junk clean is the storage summary itself.
        NavigationUtils.setClickActionWithId(599, binding.ring, ExternalStoragePermissionCallback(this, 1))
        // The ring and the description both go to the same storage permission callback.
        NavigationUtils.setClickActionWithId(599, binding.cleanDesc, ExternalStoragePermissionCallback(this, 1))
        // The app manager row goes straight to the usage-stats callback rather than through
        // ActionHandler like the other feature rows.
        NavigationUtils.setClickActionWithId(599, binding.o0.main, UsageStatsPermissionCallback(this, 1))
        // Rows 1 to 3 take clicks on the whole row, while rows 4 to 7 take them on their main
        // child view.
        NavigationUtils.setClickActionWithId(599, binding.o1, ActionHandler(1, this, ActivityStyles.photo))
        NavigationUtils.setClickActionWithId(599, binding.o2, ActionHandler(1, this, ActivityStyles.video))
        NavigationUtils.setClickActionWithId(599, binding.o3, ActionHandler(1, this, ActivityStyles.audio))
        NavigationUtils.setClickActionWithId(599, binding.o4.main, ActionHandler(1, this, ActivityStyles.largeFile))
        NavigationUtils.setClickActionWithId(599, binding.o5.main, ActionHandler(1, this, ActivityStyles.anti))
        NavigationUtils.setClickActionWithId(599, binding.o6.main, ActionHandler(1, this, ActivityStyles.lock))
        NavigationUtils.setClickActionWithId(599, binding.o7.main, ActionHandler(1, this, ActivityStyles.compressPic))
        NavigationUtils.setClickActionWithId(599, binding.o8.main, NotifyHintCallback(this, 0))

        NavigationUtils.setClickActionWithId(599, binding.permMgr, MainFlowCallback(this, 1))
        NavigationUtils.setClickActionWithId(599, binding.set, SuActivityCallback(this, 0))

        // Observers are attached before the banner and any launch payload are handled.
        setupObservers()

        AdManager.showBanner("6", this, binding.nativeAd, MainFlowCallback(this, 0))

        // A launch from a notification or the lock prompt carries the feature to open.
        val payload = intent.getStringExtra(IntentExtras.payload)
        // An absent or empty payload opens nothing. A payload matching no action id is also
        // ignored by handleStructure.
        if (!payload.isNullOrEmpty()) {
            handleStructure(payload)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Re-run on restart so that returning from a feature re-reads the storage figures.
        setupObservers()
    }

    private fun setRow(row: InflateHMBinding, title: Int, entry: PageEntry) {
        row.moduleTitle.text = UiUtils.getFormattedString(title)
        UiUtils.setImageRes(row.icon, entry.priority)
    }

    /**
     * Observes the storage figures and reads them again, so the summary is current when the user
     * comes back from a feature.
     */
    fun setupObservers() {
        // Removing the old observer first keeps a single observer, since onCreate and every
        // onRestart call this method.
        model.statsLiveData.removeObservers(this)
        model.statsLiveData.observe(this) { stats ->
            val available = stats.first
            val total = stats.second
            val used = total - available
            // Example: total 128 GB and available 32 GB give used 96 GB and a shown value of 96. A
            // total of 0 shows 0 instead of dividing by zero.
            val percent = if (total > 0) (used * 100 / total).toInt() else 0
            binding.rightX.text = percent.toString()
            binding.rightY.text = "%"
            binding.totalSize.text =
                NavigationUtils.formatSizeText(2, used) + " / " + NavigationUtils.formatSizeText(2, total)
            // The scanning hint is hidden once the first figures arrive.
            binding.descScanning.visibility = android.view.View.GONE
        }
        // The storage read runs on the IO dispatcher, off the main thread. The observer above
        // updates the views when statsLiveData changes.
        CoroutineScope(Dispatchers.IO).launch { StorageBlockCoroutine(model).execute() }
    }

    /**
     * Opens the feature whose action id is given: with its permission held the request below goes
     * straight to the feature page, else the permission dialog comes first.
     */
    fun handleStructure(actionId: String) {
        // An unknown id matches no branch and does nothing.
        when (actionId) {
            // Junk clean passes its settings callback to withStorage directly, without the
            // storageRequest wrapper.
            ActivityStyles.babi.actionId -> withStorage(ExternalStorageSettingsCallback(this, 0))
            // Chain for storage features: withStorage either runs storageRequest at once when the
            // permission is held, or hands it to the dialog. storageRequest then asks
            // XXPermissions for MANAGE_EXTERNAL_STORAGE and gives UnitPermissionCallback the start
            // lambda wrapped by page.
            ActivityStyles.photo.actionId -> withStorage(storageRequest(page { NavigationUtils.startPhotoActivity(this) }))
            ActivityStyles.video.actionId -> withStorage(storageRequest(page { NavigationUtils.startVideoActivity(this) }))
            ActivityStyles.audio.actionId -> withStorage(storageRequest(page { NavigationUtils.startAudioActivity(this) }))
            ActivityStyles.largeFile.actionId -> withStorage(storageRequest(page { NavigationUtils.startLargeFileActivity(this) }))
            ActivityStyles.compressPic.actionId -> withStorage(storageRequest(page { NavigationUtils.startCompressPicActivity(this) }))
            ActivityStyles.app.actionId -> withUsage(UsageStatsPermissionCallback(this, 0))
            ActivityStyles.anti.actionId -> {
                // The terms come before usage access.
                if (AppPrefs.isGouTlEnabled()) {
                    // Terms already accepted, so only usage access is checked.
                    withUsage(UsageStatsSettingsCallback(this, 0))
                } else {
                    // Terms not yet accepted: the terms dialog is shown non-cancelable and without
                    // its close image, and UsageStatsSettingsCallback kind 2 receives its result.
                    BaseDialogFragment.showDialog(
                        TlTermsDialog(),
                        this,
                        R.layout.window_tlt,
                        false,
                        false,
                        UsageStatsSettingsCallback(this, 2)
                    )
                }
            }
            // App lock and notification cleaning start their activities with no permission check
            // here.
            ActivityStyles.lock.actionId -> startActivity(Intent(this, AlInitPwdActivity::class.java))
            ActivityStyles.notiClean.actionId -> startActivity(Intent(this, NotiCleanActivity::class.java))
        }
    }

    /**
     * Wraps a start action as a Callback<Unit> that ignores the value it is given.
     */
    private fun page(start: () -> Unit): Callback<Unit> = Callback {
        start()
    }

    /**
     * The returned callback ignores its argument. It runs even when the permission is already
     * held, and the request's outcome goes to UnitPermissionCallback together with onGranted.
     */
    private fun storageRequest(onGranted: Callback<Unit>): Callback<Any?> = Callback {
        XXPermissions.with(this)
            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
            .request(UnitPermissionCallback(this, onGranted))
    }

    private fun withStorage(onAllow: Callback<Any?>) {
        // With the permission held, onAllow runs at once with true. Otherwise
        // StoragePermissionDialog receives onAllow to run later.
        if (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            onAllow.apply(true)
        } else {
            StoragePermissionDialog().display(this, onAllow)
        }
    }

    private fun withUsage(onAllow: Callback<Any?>) {
        // Same pattern as withStorage, but for usage access, using UsageDialog.
        if (XXPermissions.isGranted(this, "android.permission.PACKAGE_USAGE_STATS")) {
            onAllow.apply(true)
        } else {
            UsageDialog().display(this, onAllow)
        }
    }

    /**
     * Back offers the exit window: quit finishes, close shows the home banner, and its action
     * opens the suggested feature.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A new ExitWindow is built on each press. It suggests junk clean through babi and
        // ActionHandler. The dialog is cancelable and shows its close image, and NativeAdCallback
        // receives its result.
        val window = ExitWindow()
        window.data = ActivityStyles.babi
        window.callback = ActionHandler(1, this, ActivityStyles.babi)
        BaseDialogFragment.showDialog(window, this, R.layout.window_exit, true, true, NativeAdCallback(this, 0))
    }
}
