/*
 * Orders AppInfo2 entries by label alphabetically, ignoring letter case.
 */
package app.applock.ui

import appinfo.AppInfo2

class AppLabelComparator : Comparator<AppInfo2> {
    override fun compare(o1: AppInfo2, o2: AppInfo2): Int {
        return o1.label.compareTo(o2.label, ignoreCase = true)
    }
}
