// Stand-in for the Google UMP consent SDK entry point com.google.android.ump.UserMessagingPlatform: no consent server is reachable and no form is needed, so an info update ends with consent NOT_REQUIRED (ads may then be requested) and the form step finishes at once; callbacks run on the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final State STATE = new State();

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return STATE;
    }

    /** Shows the form only when consent is REQUIRED; otherwise, as here, reports the form done. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (STATE.status == ConsentInformation.ConsentStatus.REQUIRED) {
                STATE.status = ConsentInformation.ConsentStatus.OBTAINED;
            }
            listener.onConsentFormDismissed(null);
        });
    }

    private static final class State implements ConsentInformation {
        volatile int status = ConsentStatus.UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (status == ConsentStatus.UNKNOWN) {
                    status = ConsentStatus.NOT_REQUIRED;
                }
                if (onSuccess != null) onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public boolean canRequestAds() {
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }

        @Override
        public int getConsentStatus() {
            return status;
        }
    }
}
