// Stand-in for Facebook SDK login tooltip internals (i_2 case 16): plain, does nothing.
package com.facebook.login.widget;

public class ToolTipPopup {
    public static void b(ToolTipPopup x) { }
}
