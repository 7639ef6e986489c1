// Stand-in for XXPermissions' OnPermissionPageCallback (com.hjq.permissions, JitPack only): the result of a settings page.
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    /** All the permissions are granted when the user comes back from the settings page. */
    void onGranted();

    default void onDenied() {
    }
}
