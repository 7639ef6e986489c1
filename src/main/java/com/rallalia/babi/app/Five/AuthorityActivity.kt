package com.rallalia.babi.app.Five

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.rallalia.babi.databinding.ActivityAuthorityBinding
import com.clit.mana.R
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import app.ads.AdManager
import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.PermissionUtils
import actionlog.UiUtils
import app.callback.ActionCallback3
import app.callback.ActionCallback4
import app.callback.DialogCallback
import app.callback.DispatchCallback
import app.callback.DispatchHandler
import app.network2.EncodedStringTableE

class AuthorityActivity : AppCompatActivity() {

    lateinit var binding: ActivityAuthorityBinding
    val b: ActivityAuthorityBinding
        get() = binding

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAuthorityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.bar.bar.text = UiUtils.getFormattedString(R.string.aut_title)

        // Each row is shown only while its permission is missing. Visibility is computed once in
        // onCreate, so granting a permission and returning does not hide the row until the
        // activity is recreated.
        binding.autRlStorage.visibility =
            if (!XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) View.VISIBLE else View.GONE
        // The description embeds a second string resource and is rendered as HTML, so markup in
        // the resource takes effect.
        UiUtils.setHtmlText(
            binding.autDescStorageTv,
            UiUtils.getFormattedString(R.string.aut_desc_storage, UiUtils.getFormattedString(R.string.m_00))
        )
        binding.autDesc2StorageTv.text = UiUtils.getFormattedString(R.string.aut_desc2_storage)

        binding.autRlUsage.visibility =
            if (!PermissionUtils.isUsageStatsGranted()) View.VISIBLE else View.GONE
        UiUtils.setHtmlText(binding.autDescUsageTv, UiUtils.getFormattedString(R.string.aut_desc_usage, UiUtils.getFormattedString(R.string.m_0)))
        binding.autDesc2UsageTv.text = UiUtils.getFormattedString(R.string.aut_desc2_usage)

        binding.autRlNotify.visibility =
            if (!PermissionUtils.isNotificationGranted()) View.VISIBLE else View.GONE
        UiUtils.setHtmlText(binding.autDescNotifyTv, UiUtils.getFormattedString(R.string.aut_desc_notify))
        binding.autDesc2NotifyTv.text = UiUtils.getFormattedString(R.string.aut_desc2_notify)

        binding.autRlNotifyUsage.visibility =
            if (UiUtils.application?.let { XXPermissions.isGranted(it, Permission.BIND_NOTIFICATION_LISTENER_SERVICE) } == true) View.GONE else View.VISIBLE
        UiUtils.setHtmlText(
            binding.autDescNotifyUsageTv,
            UiUtils.getFormattedString(R.string.aut_desc_notify_clean, UiUtils.getFormattedString(
                com.alex.max.R.string.app_name))
        )
        binding.autDesc2NotifyUsageTv.text = UiUtils.getFormattedString(R.string.aut_desc2_notify_clean)

        // All four buttons share one label; only their click actions differ.
        binding.autBtnStorage.text = UiUtils.getFormattedString(R.string.aut_btn)
        binding.autBtnUsage.text = UiUtils.getFormattedString(R.string.aut_btn)
        binding.autBtnNotify.text = UiUtils.getFormattedString(R.string.aut_btn)
        binding.autBtnNotifyUsage.text = UiUtils.getFormattedString(R.string.aut_btn)

        val navigationUtils = NavigationUtils

        navigationUtils.setClickActionWithId(
            599,
            binding.bar.pre,
            DialogCallback(this, 0)
        )

        navigationUtils.setClickActionWithId(
            599,
            binding.autBtnStorage,
            DispatchHandler(this, 0)
        )

        navigationUtils.setClickActionWithId(
            599,
            binding.autBtnUsage,
            DispatchCallback(this, 0)
        )

        navigationUtils.setClickActionWithId(
            599,
            binding.autBtnNotify,
            ActionCallback3(this, 0)
        )

        navigationUtils.setClickActionWithId(
            599,
            binding.autBtnNotifyUsage,
            ActionCallback4(this, 0)
        )

        // currentActivity may be null or cleared, so the banner call can receive a null activity.
        val activity: FragmentActivity? = AdManager.currentActivity?.get()
        AdManager.showBanner(
            "47",
            activity,
            binding.nativeAd
        )

        // Runs on every onCreate, so a configuration change that recreates the activity logs
        // again.
        ActionLog.logAction(EncodedStringTableE.text13)
    }
}
