package actionlog

import android.os.Bundle
import app.ads.AdManager
import app.network2.EncodedStringTableI
import app.network2.EncodedStringTableJ
import com.anythink.core.api.ATAdInfo
import com.google.android.gms.ads.AdValue

// The follow-up reports ActionLog launches in its scope after an ad event.

/** An ad impression as a Facebook app event (the standard AdImpression name). */
internal suspend fun FbActionEvent(scene: String, flag: String) {
    runCatching {
        val bundle = Bundle().apply {
            putString(EncodedStringTableJ.text9, scene)
            putString(EncodedStringTableI.text4, flag)
        }
        AdManager.eventsLogger?.logEvent("AdImpression", bundle)
    }.onFailure { it.printStackTrace() }
}

/** An ad's paid value as a Facebook purchase event, in currency units. */
internal suspend fun FbPurchaseEvent(
    adType: String,
    flag: String,
    formattedValue: String,
    valueMicros: Number,
    adNetwork: String,
    unitId: String
) {
    runCatching {
        val bundle = Bundle().apply {
            putString("fb_currency", EncodedStringTableI.text11)
            putString(EncodedStringTableJ.text3, adType)
            putString(EncodedStringTableI.text4, flag)
            putString(EncodedStringTableI.text6, formattedValue)
            putString(EncodedStringTableI.text7, adNetwork)
            putString(EncodedStringTableJ.text4, unitId)
        }
        AdManager.eventsLogger?.logEvent("fb_mobile_purchase", valueMicros.toDouble() / 1_000_000.0, bundle)
    }.onFailure { it.printStackTrace() }
}

/** Reports the revenue of a paid ad event to Adjust, by the kind of object the ad SDK handed over. */
internal suspend fun AdRevenueLogger(adObject: Any, label: String) {
    when (adObject) {
        is ATAdInfo -> ActionLog.reportToponRevenue(adObject)
        is AdValue -> ActionLog.reportAdmobRevenue(adObject, null)
        else -> AppPrefs.logTagged("<ta ch>", "no revenue for $label")
    }
}
