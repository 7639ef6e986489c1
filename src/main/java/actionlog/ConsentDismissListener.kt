/*
 * Turns the dismissal of the consent form into a Boolean for AdsState.consentResult. The result is
 * false when no consent information is held or the form reported an error. Otherwise ads are
 * initialised if requests are allowed, and the result is true unless the status is above 1 and the
 * stored purpose string fails the check.
 */
package actionlog

import android.preference.PreferenceManager
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import app.ads.AdManager
import app.network2.EventNames

class ConsentDismissListener : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        val consentInformation = AdsState.consentInformation
        if (consentInformation == null) {
            AdsState.consentResult?.apply(false)
            return
        }
        if (formError != null) {
            ActionLog.logAction(EventNames.consentFormError)
            AdsState.consentResult?.apply(false)
        } else {
            if (consentInformation.canRequestAds()) {
                AdsState.application?.let { AdManager.init(it) }
            }
            val consentInfo = AdsState.consentInformation!!
            var result = true
            // A status of 1 or below keeps true without reading preferences; above 1, an empty
            // stored string also gives false.
            if (consentInfo.consentStatus > 1) {
                val purposeConsents = PreferenceManager.getDefaultSharedPreferences(AdsState.application)
                    .getString("IABTCF_PurposeConsents", "") ?: ""
                // the first character is the consent flag of purpose 1
                if (!(purposeConsents.isNotEmpty() && purposeConsents.first() == '1')) {
                    result = false
                }
            }
            if (result) {
                ActionLog.logAction(EventNames.consentGranted)
            }
            AdsState.consentResult?.apply(result)
        }
    }
}
