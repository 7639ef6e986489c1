/*
 * Handles a callback by acting on the item at index in list, with type picking the action. Type 0
 * sets the selected language on a LangActivity, and any other type opens a video from a
 * VideoFragment.
 */
package app.ui

import actionlog.LanguageHolder
import android.content.Intent
import com.rallalia.babi.app.Five.PlayVideoActivity
import com.rallalia.babi.app.four.LangActivity
import app.video.VideoFragment
import callback.Callback
import entity.FileItem

class ResultConsumer(private val target: Any, private val list: List<*>, private val index: Int, private val type: Int) :
    Callback<Unit> {
    override fun apply(it: Unit) {
        when (type) {
            0 -> {
                val activity = target as LangActivity
                // Stores the chosen language and redraws the whole list so that both the old and
                // the new selection update. index must be in range, or list[index] throws.
                activity.selectedLang = list[index] as LanguageHolder.Language
                activity.binding.list.adapter?.notifyDataSetChanged()
            }
            else -> {
                val fragment = target as VideoFragment
                // context is null while the fragment is not attached; in that case run is skipped
                // and nothing is started.
                fragment.context?.run {
                    val video = (list[index] as FileItem).path
                    val intent = Intent(this, PlayVideoActivity::class.java)
                    // The file path is passed under the extra key "video" for PlayVideoActivity to
                    // read.
                    intent.putExtra("video", video)

                    startActivity(intent)
                }
            }
        }
    }
}
