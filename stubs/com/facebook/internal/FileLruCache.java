// Stand-in for Facebook SDK file cache internals (DispatchTask case 7): plain, does nothing.
package com.facebook.internal;

public class FileLruCache {
    public static void b(java.io.File[] files) { }
}
