package actionlog

import android.app.Application
import callback.Callback
import com.google.android.ump.ConsentInformation

/** Consent state shared by the launcher and the consent form listener. */
object AdsState {
    @JvmField
    var application: Application? = null

    @JvmField
    var consentInformation: ConsentInformation? = null

    /** Told whether ads may be requested once the consent flow ends. */
    @JvmField
    var consentResult: Callback<Boolean>? = null
}
