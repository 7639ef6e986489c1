package app.scan

import app.largefile.ScanBigFragment
import callback.Callback
import com.rallalia.babi.app.three.large_file.LargeFileActivity

/**
 * Kind 1: the large-file removal was confirmed, so LargeFileActivity shows ScanBigFragment, which
 * removes the selected files.
 */
class SwitchCallback(
    private val target: Any,
    private val page: Any,
    private val kind: Int
) : Callback<Any?> {
    override fun apply(value: Any?) {
        when (kind) {
            1 -> {
                val activity = target as LargeFileActivity
                activity.replaceFragment(page as ScanBigFragment)
                activity.currentMode = activity.modeCleaning
            }
        }
    }
}
