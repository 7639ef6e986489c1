/*
 * Routes one callback class to many screens: the constructor's kind picks a branch, and that
 * branch casts target to the type it expects and acts on it. If kind and target do not match, the
 * cast throws ClassCastException. Only kind 7 reads the delivered value; the other branches ignore
 * it. Kinds 6, 8 and 9 pass a fresh DispatchHandler of the same kind as the animation's completion
 * callback, so the animation replays until its scan condition is met. Any kind outside 0–9 falls
 * through to the PhotoActivity branch.
 */
package app.callback

import actionlog.ActionLog
import actionlog.UiUtils
import app.ads.AdManager
import app.ads.AdManager2
import androidx.lifecycle.viewModelScope
import app.list.AppFragment
import app.list.RemoveAppsJob
import app.media.audio.ScanFragment as AudioScanFragment
import app.three.AnimationFragment
import app.three.BabiBaseAlActivity
import callback.Callback
import com.rallalia.babi.app.Five.AuthorityActivity
import com.rallalia.babi.app.Five.PlayMusicActivity
import com.rallalia.babi.app.three.compres_pic.CompressPicActivity
import com.rallalia.babi.app.three.photo.PhotoActivity
import com.clit.mana.R
import app.compresspic.PicPreviewFragment
import dialog.ConfirmWindow
import dialog.StoragePermissionDialog
import app.network2.EventNames
import app.network2.EventParams
import events.PermissionEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.largefile.ScanBigFragment
import app.applock.ui.ScanFragment
import app.clean.ActivityStyles

// Runs the callback body selected by kind against the captured target.
class DispatchHandler(val target: Any, val kind: Int) : Callback<Any?> {

    override fun apply(value: Any?) {
        when (kind) {
            0 -> {
                val `this` = target as AuthorityActivity
                ActionLog.logAction(PermissionEvents.dialogShown, EventParams.paramKey to ActivityStyles.scanStyle.tag)
                // The dialog gets a PermissionDispatcher of kind 0, bound to the same activity, to
                // handle what the user chooses.
                StoragePermissionDialog().show(`this`, PermissionDispatcher(`this`, 0))
            }

            1 -> {
                val `this` = target as PlayMusicActivity
                // The icon shows the action the next tap will take: after pausing it shows the
                // start icon, and after starting it shows the pause icon.
                if (`this`.mediaPlayer.isPlaying) {
                    `this`.mediaPlayer.pause()
                    UiUtils.setImageRes(`this`.bind.audioPlay, R.drawable.music_start)
                } else {
                    `this`.mediaPlayer.start()
                    UiUtils.setImageRes(`this`.bind.audioPlay, R.drawable.music_pause)
                }
            }

            2 -> {
                val `this` = target as ConfirmWindow
                // A null onResult skips the report, but the window is still dismissed.
                `this`.onResult?.apply(true)
                `this`.dismissSafely()
            }

            3 -> {
                val `this` = target as StoragePermissionDialog
                ActionLog.logAction(EventNames.storageGrant, EventParams.paramKey to "2")
                `this`.dismissSafely()
            }

            4 -> {
                val `this` = target as BabiBaseAlActivity
                AdManager.showRewardedAd("51", `this`, DispatchCallback(`this`, 4))
            }

            5 -> {
                val `this` = target as AppFragment
                ActionLog.logAction(EventNames.appPageShow)
                val model = `this`.model
                val activity = `this`.activity
                // The removal job runs on the main dispatcher inside the view model's scope, so it
                // is cancelled when that scope ends.
                model.viewModelScope.launch(Dispatchers.Main, block = RemoveAppsJob(activity, model))
            }

            6 -> {
                val `this` = target as AudioScanFragment
                // Both conditions must hold. For example, if ready is true but only 2500 ms have
                // passed since startTime, animation "one" plays again and this check runs once
                // more when it ends, until the gap exceeds 4000 ms. Math.abs also counts a clock
                // moved backwards as elapsed time.
                if (`this`.ready && Math.abs(System.currentTimeMillis() - `this`.startTime) > 4000L) {
                    ActionLog.logAction(EventNames.scanFinished, EventParams.paramKey to ActivityStyles.NotifyStructure.tag)
                    `this`.callback?.apply(Unit)
                } else {
                    AnimationFragment.loadAnimation(`this`.animation, "one", DispatchHandler(`this`, 6))
                }
            }

            7 -> {
                val `this` = target as CompressPicActivity
                // The shared picture list is cleared before the delivered pictures are added, so
                // an earlier selection does not pile up. The value must be a List, or the cast
                // fails.
                PicPreviewFragment.picList.run {
                    clear()
                    addAll(value as List<Nothing>)
                }
                `this`.prepareFragment(`this`.cropPage)
                `this`.currentMode = `this`.modeThree
            }

            8 -> {
                val `this` = target as ScanBigFragment
                // This loop has no minimum duration and no completion callback; it stops replaying
                // once scanFinished is true.
                if (!`this`.scanFinished) {
                    AnimationFragment.loadAnimation(`this`.animation, "two", DispatchHandler(`this`, 8))
                }
            }

            9 -> {
                val `this` = target as ScanFragment
                // This uses the same gate as kind 6, with dataLoaded as the readiness flag and
                // pendingResult as the listener.
                if (`this`.dataLoaded && Math.abs(System.currentTimeMillis() - `this`.startTime) > 4000L) {
                    ActionLog.logAction(EventNames.scanFinished, EventParams.paramKey to ActivityStyles.finishStyle.tag)
                    `this`.pendingResult?.apply(Unit)
                } else {
                    AnimationFragment.loadAnimation(`this`.animation, "one", DispatchHandler(`this`, 9))
                }
            }

            else -> {
                val `this` = target as PhotoActivity
                // When the check passes, the page change is left to the ad's DispatchCallback;
                // otherwise the dialog page is shown at once. Reading dialogLazy.value creates
                // that page the first time it is accessed.
                if (AdManager2.isScanAllowed()) {
                    AdManager.showRewardedAd("11", `this`, DispatchCallback(`this`, 9))
                } else {
                    `this`.prepareFragment(`this`.dialogLazy.value)
                    `this`.currentMode = `this`.modeFinish
                }
            }
        }
    }
}
