// Stand-in for the cloud-scan SDK's com.lorlebex.sdk.cloudscan.CloudScanListener (working replacement): the scan's callbacks, delivered on the main thread.
package com.lorlebex.sdk.cloudscan;

import com.lorlebex.sdk.data.AppInfo;

import java.util.List;

public abstract class CloudScanListener {
    public abstract void onScanStarted();

    /** curr counts from 1 up to total, one call per scanned app. */
    public abstract void onScanProgress(int curr, int total, AppInfo result);

    public abstract void onScanFinished(List<AppInfo> results);

    public abstract void onScanError(int errCode, String errMessage);

    public abstract void onScanCanceled();

    public abstract void onScanInterrupt();
}
