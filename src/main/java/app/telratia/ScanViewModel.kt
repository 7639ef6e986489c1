/*
 * Holds the scan state that ScanLaunchTask's listener writes and the screens read: the client,
 * running and stop flags, progress count, filtered results and an error event.
 */
package app.telratia

import androidx.lifecycle.MutableLiveData
import app.three.BaseViewModel
import com.lorlebex.sdk.cloudscan.CloudScanClient
import entity.FileInfo

class ScanViewModel : BaseViewModel<FileInfo>() {
    val results = ArrayList<FileInfo>()
    val scanResultEvent = MutableLiveData<Boolean>()
    var scanning = false
    var stopRequested = false
    /** The apps scanned so far, as onScanProgress reports (curr). */
    var scannedCount = 0
    var scanClient: CloudScanClient? = null
}
