package actionlog

import android.content.Context
import com.clit.mana.R

/** The languages the app can switch to, and the context whose resources take the chosen locale. */
object LanguageHolder {
    @JvmField
    var appContext: Context? = null

    /** languageCode and countryCode in Locale's case (lower, upper); stringResId names it. */
    enum class Language(val languageCode: String, val countryCode: String, val stringResId: Int) {
        LANG_EN_US("en", "US", R.string.lang_name_en_us),
        LANG_ES_ES("es", "ES", R.string.lang_name_es_es),
        LANG_PT_BR("pt", "BR", R.string.lang_name_pt_br),
        LANG_FR_FR("fr", "FR", R.string.lang_name_fr_fr),
        LANG_DE_DE("de", "DE", R.string.lang_name_de_de)
    }
}
