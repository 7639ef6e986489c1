package actionlog

import java.lang.ref.WeakReference

/** Photo clean after the storage dialog: type 0 requests all-files access, then opens the photo screen (see PermissionChainAction). */
class StoragePermissionFinishAction(type: Int, weakRef: WeakReference<*>) : PermissionChainAction(
    type, weakRef, openPage = NavigationUtils::startPhotoActivity
)
