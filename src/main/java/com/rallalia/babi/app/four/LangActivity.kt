/*
 * Shows every LanguageHolder.Language value as a list row and marks the one matching the stored
 * language and country with a check icon. onCreate wires the title bar's back button and save text
 * through NavigationUtils with id 599, builds the list and picks selectedLang. It then installs an
 * inline adapter that reads list and selectedLang on every bind. Each row's icon gets a
 * ResultConsumer carrying this activity, the list and the row's position.
 */
package com.rallalia.babi.app.four

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallalia.babi.databinding.ActivityLangBinding
import com.clit.mana.R
import actionlog.AppPrefs
import actionlog.LanguageHolder
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.callback.ActionCallback
import app.callback.BackClickAction
import app.ui.ResultConsumer
import java.util.Locale

class LangActivity : AppCompatActivity() {
    lateinit var binding: ActivityLangBinding

    /**
     * This is the row whose icon shows the check. The adapter reads it on each bind, so after it
     * changes, the rows must be rebound before the icons update.
     */
    var selectedLang: LanguageHolder.Language = LanguageHolder.Language.LANG_EN_US

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLangBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.bar.bar.text = UiUtils.getFormattedString(R.string.lang_title)
        binding.bar.rightText.text = UiUtils.getFormattedString(R.string.lang_save)
        binding.bar.rightText.visibility = View.VISIBLE
        NavigationUtils.setClickActionWithId(599, binding.bar.pre, BackClickAction(this, 1))
        NavigationUtils.setClickActionWithId(599, binding.bar.rightText, ActionCallback(this, 2))
        val list = ArrayList<LanguageHolder.Language>()
        // The list keeps the enum's declaration order, and that order is the row order.
        val values = LanguageHolder.Language.values()
        list.addAll(values)
        val currentLanguage = AppPrefs.getCurrentLanguage()
        val currentCountry = AppPrefs.getCurrentCountry()
        // Locale lowercases the language and uppercases the country, so the comparison below is
        // made against those normalised forms.
        val currentLocale = Locale(currentLanguage, currentCountry)
        // Takes the first match, so if two values share the same codes, the one declared earlier
        // wins.
        val findSelected = list.firstOrNull {
            currentLocale.language == it.languageCode && currentLocale.country == it.countryCode
        }
        // When no value matches, LANG_EN_US is selected, which is also the field's starting value.
        this.selectedLang = findSelected ?: LanguageHolder.Language.LANG_EN_US
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(this@LangActivity)
                    .inflate(R.layout.list_lang, parent, false)
                return LangViewHolder(view)
            }

            override fun getItemCount(): Int {
                return list.size
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.findViewById<TextView>(R.id.module_title).text =
                    UiUtils.getFormattedString(list[position].stringResId)
                // Both branches set the icon because recycled holders keep the previous row's
                // image. Without the else, a stale check could appear on another row.
                if (list[position] == selectedLang) {
                    val imageView = holder.itemView.findViewById<ImageView>(R.id.next)
                    UiUtils.setImageRes(imageView, R.drawable.gou)
                } else {
                    val imageView = holder.itemView.findViewById<ImageView>(R.id.next)
                    UiUtils.setImageRes(imageView, R.drawable.album_un_sel)
                }
                // Only the icon is clickable, not the whole row. Each bind replaces its action
                // with one carrying the current position.
                NavigationUtils.setClickActionWithId(
                    599,
                    holder.itemView.findViewById<ImageView>(R.id.next),
                    ResultConsumer(
                        this@LangActivity, list,
                        position,
                        0
                    )
                )

            }
        }

    }

    companion object {
        const val DEFAULT_POSITION = 0
    }


}
