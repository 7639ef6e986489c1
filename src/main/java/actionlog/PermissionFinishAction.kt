package actionlog

import java.lang.ref.WeakReference

/** App manager after the usage dialog: type 0 requests usage access, then opens the app manager (see PermissionChainAction). */
class PermissionFinishAction(type: Int, weakRef: WeakReference<*>) : PermissionChainAction(
    type, weakRef, "android.permission.PACKAGE_USAGE_STATS", NavigationUtils::startAppActivity
)
