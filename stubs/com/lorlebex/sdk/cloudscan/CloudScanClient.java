// Stand-in for the cloud-scan SDK's com.lorlebex.sdk.cloudscan.CloudScanClient (working replacement): enumerates the installed
// apps through PackageManager and scores each on this device from the permissions it requests; no network, no fixed results.
package com.lorlebex.sdk.cloudscan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.lorlebex.sdk.data.AppInfo;
import com.lorlebex.sdk.data.Region;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudScanClient {
    /** Error code reported when the installed packages cannot be read. */
    public static final int ERROR_PACKAGE_MANAGER = 1;
    /** The highest score an app can get. */
    public static final int MAX_SCORE = 10;

    /** Points each requested permission adds to an app's score (capped at MAX_SCORE). */
    private static final Map<String, Integer> WEIGHTS = new HashMap<>();

    static {
        WEIGHTS.put("android.permission.SEND_SMS", 2);
        WEIGHTS.put("android.permission.READ_SMS", 2);
        WEIGHTS.put("android.permission.RECEIVE_SMS", 2);
        WEIGHTS.put("android.permission.RECEIVE_MMS", 1);
        WEIGHTS.put("android.permission.READ_CALL_LOG", 2);
        WEIGHTS.put("android.permission.WRITE_CALL_LOG", 1);
        WEIGHTS.put("android.permission.PROCESS_OUTGOING_CALLS", 2);
        WEIGHTS.put("android.permission.CALL_PHONE", 1);
        WEIGHTS.put("android.permission.READ_PHONE_STATE", 1);
        WEIGHTS.put("android.permission.READ_CONTACTS", 1);
        WEIGHTS.put("android.permission.WRITE_CONTACTS", 1);
        WEIGHTS.put("android.permission.GET_ACCOUNTS", 1);
        WEIGHTS.put("android.permission.RECORD_AUDIO", 1);
        WEIGHTS.put("android.permission.CAMERA", 1);
        WEIGHTS.put("android.permission.ACCESS_FINE_LOCATION", 1);
        WEIGHTS.put("android.permission.ACCESS_BACKGROUND_LOCATION", 1);
        WEIGHTS.put("android.permission.SYSTEM_ALERT_WINDOW", 2);
        WEIGHTS.put("android.permission.REQUEST_INSTALL_PACKAGES", 2);
        WEIGHTS.put("android.permission.REQUEST_DELETE_PACKAGES", 1);
        WEIGHTS.put("android.permission.BIND_DEVICE_ADMIN", 2);
        WEIGHTS.put("android.permission.BIND_ACCESSIBILITY_SERVICE", 2);
        WEIGHTS.put("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", 1);
        WEIGHTS.put("android.permission.WRITE_SETTINGS", 1);
        WEIGHTS.put("android.permission.DISABLE_KEYGUARD", 1);
        WEIGHTS.put("android.permission.RECEIVE_BOOT_COMPLETED", 1);
        WEIGHTS.put("android.permission.PACKAGE_USAGE_STATS", 1);
        WEIGHTS.put("android.permission.QUERY_ALL_PACKAGES", 1);
        WEIGHTS.put("android.permission.MANAGE_EXTERNAL_STORAGE", 1);
    }

    private final Context context;
    private final Region region;
    private final int connectionTimeout;
    private final int socketTimeout;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Scan current;

    private CloudScanClient(Builder builder) {
        this.context = builder.context.getApplicationContext() != null
                ? builder.context.getApplicationContext() : builder.context;
        this.region = builder.region;
        this.connectionTimeout = builder.connectionTimeout;
        this.socketTimeout = builder.socketTimeout;
    }

    /**
     * Scans every installed package on a worker thread. The listener hears onScanStarted, one
     * onScanProgress per app, then onScanFinished with every scanned app, all on the main thread.
     * A scan still running is cancelled first.
     */
    public synchronized void startComprehensiveScan(final CloudScanListener listener) {
        if (current != null) cancelScan();
        final Scan scan = new Scan(listener);
        current = scan;
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                runScan(scan);
            }
        }, "cloud-scan");
        worker.setDaemon(true);
        worker.start();
    }

    /** Stops the running scan: the listener hears onScanCanceled and nothing more from it. */
    public synchronized void cancelScan() {
        final Scan scan = current;
        current = null;
        if (scan == null || scan.cancelled) return;
        scan.cancelled = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                scan.listener.onScanCanceled();
            }
        });
    }

    private void runScan(final Scan scan) {
        deliver(scan, new Runnable() {
            @Override
            public void run() {
                scan.listener.onScanStarted();
            }
        });
        final PackageManager pm = context.getPackageManager();
        final List<PackageInfo> packages;
        try {
            packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        } catch (final RuntimeException e) {
            finish(scan, new Runnable() {
                @Override
                public void run() {
                    scan.listener.onScanError(ERROR_PACKAGE_MANAGER, String.valueOf(e.getMessage()));
                }
            });
            return;
        }
        final int total = packages.size();
        final List<AppInfo> results = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            if (scan.cancelled) return;
            if (Thread.currentThread().isInterrupted()) {
                finish(scan, new Runnable() {
                    @Override
                    public void run() {
                        scan.listener.onScanInterrupt();
                    }
                });
                return;
            }
            final AppInfo info = scoreApp(pm, packages.get(i));
            results.add(info);
            final int curr = i + 1;
            deliver(scan, new Runnable() {
                @Override
                public void run() {
                    scan.listener.onScanProgress(curr, total, info);
                }
            });
        }
        final List<AppInfo> done = Collections.unmodifiableList(results);
        finish(scan, new Runnable() {
            @Override
            public void run() {
                scan.listener.onScanFinished(done);
            }
        });
    }

    /** Scores one package from the permissions it requests. */
    static AppInfo scoreApp(PackageManager pm, PackageInfo pkg) {
        int score = 0;
        if (pkg.requestedPermissions != null) {
            for (String permission : pkg.requestedPermissions) {
                Integer weight = WEIGHTS.get(permission);
                if (weight != null) score += weight;
            }
        }
        ApplicationInfo app = pkg.applicationInfo;
        String label = null;
        String apkPath = "";
        boolean system = false;
        if (app != null) {
            CharSequence loaded = app.loadLabel(pm);
            label = loaded != null ? loaded.toString() : null;
            if (app.sourceDir != null) apkPath = app.sourceDir;
            system = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        }
        return new AppInfo(pkg.packageName, label, apkPath, Math.min(score, MAX_SCORE), system);
    }

    /** Posts a callback of the scan to the main thread, dropped once the scan is cancelled. */
    private void deliver(final Scan scan, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!scan.cancelled) callback.run();
            }
        });
    }

    /** Posts the scan's last callback; the scan then stops being the current one. */
    private void finish(final Scan scan, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (CloudScanClient.this) {
                    if (scan.cancelled) return;
                    if (current == scan) current = null;
                }
                callback.run();
            }
        });
    }

    private static final class Scan {
        final CloudScanListener listener;
        volatile boolean cancelled;

        Scan(CloudScanListener listener) {
            this.listener = listener;
        }
    }

    public static class Builder {
        private final Context context;
        private Region region = Region.INTL;
        private int connectionTimeout;
        private int socketTimeout;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRegion(Region region) {
            this.region = region;
            return this;
        }

        /** Milliseconds; kept for the cloud lookup, which this on-device scan does not make. */
        public Builder setConnectionTimeout(int timeout) {
            this.connectionTimeout = timeout;
            return this;
        }

        /** Milliseconds; kept for the cloud lookup, which this on-device scan does not make. */
        public Builder setSocketTimeout(int timeout) {
            this.socketTimeout = timeout;
            return this;
        }

        public CloudScanClient build() {
            return new CloudScanClient(this);
        }
    }
}
