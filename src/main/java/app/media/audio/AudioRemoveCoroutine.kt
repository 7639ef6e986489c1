package app.media.audio

import android.content.Context
import config.DebugFlags
import java.io.File

suspend fun AudioVm.removeAudio(appContext: Context) {
    audioList.filter { it.selected }.forEach {
        File(it.path).let { file ->
            if (file.exists()) {
                // The entry is marked deleted unless removing the file fails. The file is removed
                // only when DEBUG_SUB is above zero.
                it.deleted = DebugFlags.DEBUG_SUB <= 0 || file.delete()
                if (DebugFlags.DEBUG_SUB > 0 && it.deleted) {
                    trying(1, appContext, it.path)
                }
            }
        }
    }
    // Posted once the loop ends, even when nothing was selected.
    loadingLiveData.postValue(true)
}
