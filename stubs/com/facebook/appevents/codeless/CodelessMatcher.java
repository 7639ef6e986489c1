// Stand-in for Facebook SDK codeless matcher internals (i_2 case 14): plain, does nothing.
package com.facebook.appevents.codeless;

public class CodelessMatcher {
    public static void a(CodelessMatcher x) { }
}
