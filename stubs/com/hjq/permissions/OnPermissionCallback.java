// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, JitPack only): the result of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some or all of the permissions are granted; allGranted tells which. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Some permissions are denied; doNotAskAgain when the system no longer shows its dialog. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
