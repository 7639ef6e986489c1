// Stand-in for Facebook SDK user data store internals (DispatchTask case 6): plain, does nothing.
package com.facebook.appevents;

public class UserDataStore {
    public static void b(android.os.Bundle ud) { }
}
