// Stand-in for the cloud-scan SDK's com.lorlebex.sdk.data.AppInfo (working replacement): one scanned installed app and its risk score.
package com.lorlebex.sdk.data;

public class AppInfo {
    private final String packageName;
    private final String appName;
    private final String apkPath;
    private final int score;
    private final boolean systemApp;

    public AppInfo(String packageName, String appName, String apkPath, int score, boolean systemApp) {
        this.packageName = packageName;
        this.appName = appName;
        this.apkPath = apkPath;
        this.score = score;
        this.systemApp = systemApp;
    }

    public String getPackageName() {
        return packageName;
    }

    /** The app's label, or null when it has none. */
    public String getAppName() {
        return appName;
    }

    public String getApkPath() {
        return apkPath;
    }

    /** Risk score from 0 (nothing sensitive requested) to 10. */
    public int getScore() {
        return score;
    }

    public boolean isSystemApp() {
        return systemApp;
    }
}
