// Stand-in for Firebase Installations internals (k_2 case 7): plain, does nothing.
package com.google.firebase.installations;

public class FirebaseInstallations {
    public static void b(FirebaseInstallations x) { }
}
