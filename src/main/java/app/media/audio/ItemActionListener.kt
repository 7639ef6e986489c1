/*
 * Handles a tap on an item, chosen by action: 0 opens the music player for the tapped audio in an
 * AudioFragment, and any other value feeds one PIN digit into AlInitPwdActivity. PIN setup runs in
 * two rounds that share the activity's buffers: digits collect in confirmPwdBuffer, and once
 * firstPwdBuffer holds four digits the new entry is checked against it and, if equal, saved as the
 * record label.
 */
package app.media.audio

import android.content.Intent
import com.rallalia.babi.app.Five.PlayMusicActivity
import com.rallalia.babi.app.three.lock.AlInitPwdActivity
import com.rallalia.babi.app.three.lock.AlListActivity
import com.clit.mana.R
import actionlog.AppPrefs
import actionlog.NavigationUtils
import actionlog.UiUtils
import callback.Callback

class ItemActionListener(private val target: Any, private val index: Int, private val action: Int) : Callback<Unit> {
    override fun apply(o: Unit) {
        // The casts below depend on action: 0 needs an AudioFragment and any other value an
        // AlInitPwdActivity, or a ClassCastException is thrown.
        when (action) {
            0 -> {
                val audioFragment = target as AudioFragment
                val context = audioFragment.context
                if (context != null) {
                    // The player gets the file path under the "music" extra; index must be within
                    // items.
                    val music = audioFragment.items[index].path
                    NavigationUtils.mainHandler.let {
                        val intent = Intent(context, PlayMusicActivity::class.java)
                        intent.putExtra("music", music)
                        context.startActivity(intent)
                    }
                }
            }
            else -> {
                val activity = target as AlInitPwdActivity
                // While initialized is true every tap is ignored; it is set when the first round
                // completes, so digits typed during the 200 ms delay are dropped.
                if (!activity.initialized) {
                    val pwd = activity.confirmPwdBuffer
                    // Caps the entry at four digits; a fifth tap adds nothing but still runs the
                    // checks below.
                    if (pwd.size < 4) {
                        pwd.add(activity.keyItems[index].n.toInt())
                    }
                    // Each dot lights once its digit exists: with two digits, dots 1 and 2 are
                    // selected and 3 and 4 stay white.
                    UiUtils.setBackgroundRes(
                        if (pwd.size >= 1) R.drawable.shap_sel_dot else R.drawable.shap_white_dot,
                        activity.binding.keyHint1
                    )
                    UiUtils.setBackgroundRes(
                        if (pwd.size >= 2) R.drawable.shap_sel_dot else R.drawable.shap_white_dot,
                        activity.binding.keyHint2
                    )
                    UiUtils.setBackgroundRes(
                        if (pwd.size >= 3) R.drawable.shap_sel_dot else R.drawable.shap_white_dot,
                        activity.binding.keyHint3
                    )
                    UiUtils.setBackgroundRes(
                        if (pwd.size >= 4) R.drawable.shap_sel_dot else R.drawable.shap_white_dot,
                        activity.binding.keyHint4
                    )

                    val firstPwd = activity.firstPwdBuffer
                    if (firstPwd.isEmpty() && pwd.size == 4) {
                        activity.initialized = true
                        // 首次设置，延迟一会再进入第二次设置逻辑
                        activity.binding.root.postDelayed({ activity.startSecondSetting() }, 200)
                    } else if (firstPwd.size == 4 && pwd.size == 4) {
                        // Digits are compared position by position, so 1,2,3,4 against 1,2,4,3
                        // fails on the third.
                        if (firstPwd[0] == pwd[0] && firstPwd[1] == pwd[1]
                            && firstPwd[2] == pwd[2] && firstPwd[3] == pwd[3]
                        ) {
                            val alRecord = AppPrefs.getAlRecordCached()
                            // The PIN is stored as its digits joined, e.g. [1, 2, 3, 4] becomes
                            // "1234"; if no cached record exists, nothing is set but saveAlRecord
                            // still runs.
                            alRecord?.label = firstPwd.joinToString("")
                            AppPrefs.saveAlRecord()
                            NavigationUtils.mainHandler.let {
                                // Setup is finished, so the list screen opens and this activity
                                // finishes, keeping Back from returning to PIN entry.
                                activity.startActivity(Intent(activity, AlListActivity::class.java))
                                activity.finish()
                            }
                        } else {
                            // On a mismatch both entries are dropped and the PIN is asked for from
                            // the start.
                            NavigationUtils.showToastResId(R.string.w_al_init_pwd_error)
                            firstPwd.clear()
                            pwd.clear()
                            activity.binding.keyHintDesc.text = UiUtils.getString(R.string.al_key_input_hint)
                            UiUtils.setBackgroundRes(R.drawable.shap_white_dot, activity.binding.keyHint1)
                            UiUtils.setBackgroundRes(R.drawable.shap_white_dot, activity.binding.keyHint2)
                            UiUtils.setBackgroundRes(R.drawable.shap_white_dot, activity.binding.keyHint3)
                            UiUtils.setBackgroundRes(R.drawable.shap_white_dot, activity.binding.keyHint4)
                        }
                    }// 需要第二次设置逻辑
                }
            }
        }
    }
}
