// Stand-in for the Firebase core class com.google.firebase.FirebaseApp: there is no google-services config here, so no app is created.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private FirebaseApp() {}

    /** Returns null, as Firebase does when the app has no Firebase options. */
    public static FirebaseApp initializeApp(Context context) {
        return null;
    }
}
