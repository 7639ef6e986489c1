// Working replacement for XXPermissions (com.hjq.permissions, JitPack only): checks through the platform
// (checkSelfPermission, AppOps, Settings, Environment.isExternalStorageManager, NotificationManager) and
// requests through requestPermissions or the settings screen of each special permission.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            if (!this.permissions.contains(p)) {
                this.permissions.add(p);
            }
        }
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        return permission(permissions.toArray(new String[0]));
    }

    /** Reports at once when all are held; otherwise asks (dialog or settings screen) and reports after. */
    public void request(OnPermissionCallback callback) {
        List<String> requested = new ArrayList<>(permissions);
        if (isGranted(context, requested)) {
            callback.onGranted(requested, true);
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null) {
            callback.onDenied(getDenied(context, requested), false);
            return;
        }
        PermissionFragment.request(activity, requested, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, String[]... permissions) {
        List<String> all = new ArrayList<>();
        for (String[] group : permissions) {
            all.addAll(Arrays.asList(group));
        }
        return isGranted(context, all);
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String p : permissions) {
            if (!isGranted(context, p)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, String permission) {
        switch (permission) {
            case Permission.MANAGE_EXTERNAL_STORAGE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return Environment.isExternalStorageManager();
                }
                return checkSelf(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && checkSelf(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            case Permission.PACKAGE_USAGE_STATS: {
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOps == null) {
                    return false;
                }
                int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                        context.getPackageName());
                return mode == AppOpsManager.MODE_ALLOWED;
            }
            case Permission.SYSTEM_ALERT_WINDOW:
                return Settings.canDrawOverlays(context);
            case Permission.BIND_NOTIFICATION_LISTENER_SERVICE:
                return NotificationManagerCompat.getEnabledListenerPackages(context)
                        .contains(context.getPackageName());
            case Permission.POST_NOTIFICATIONS:
                if (Build.VERSION.SDK_INT >= 33) {
                    return checkSelf(context, permission);
                }
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            default:
                return checkSelf(context, permission);
        }
    }

    /** Opens the settings screen of the permissions (the app's details screen for plain ones). */
    public static void startPermissionActivity(Activity activity, String... permissions) {
        startPermissionActivity(activity, Arrays.asList(permissions), null);
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        startPermissionActivity(activity, permissions, null);
    }

    public static void startPermissionActivity(Activity activity, String permission, OnPermissionPageCallback callback) {
        startPermissionActivity(activity, Arrays.asList(permission), callback);
    }

    /** With a callback, reports whether all are granted when the user comes back. */
    public static void startPermissionActivity(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        List<String> list = new ArrayList<>(permissions);
        if (callback != null && activity instanceof FragmentActivity) {
            PermissionFragment.openSettings((FragmentActivity) activity, list, callback);
            return;
        }
        activity.startActivity(settingsIntent(activity, list.isEmpty() ? "" : list.get(0)));
    }

    // ---- helpers shared with PermissionFragment

    static boolean isSpecial(String permission) {
        switch (permission) {
            case Permission.PACKAGE_USAGE_STATS:
            case Permission.SYSTEM_ALERT_WINDOW:
            case Permission.BIND_NOTIFICATION_LISTENER_SERVICE:
                return true;
            case Permission.MANAGE_EXTERNAL_STORAGE:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
            case Permission.POST_NOTIFICATIONS:
                return Build.VERSION.SDK_INT < 33;
            default:
                return false;
        }
    }

    /** The platform permissions a dialog asks for in place of this one. */
    static List<String> runtimeNames(String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Arrays.asList(permission);
    }

    static Intent settingsIntent(Context context, String permission) {
        Uri pkg = Uri.parse("package:" + context.getPackageName());
        Intent intent;
        switch (permission) {
            case Permission.MANAGE_EXTERNAL_STORAGE:
                intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, pkg)
                        : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg);
                break;
            case Permission.PACKAGE_USAGE_STATS:
                intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                break;
            case Permission.SYSTEM_ALERT_WINDOW:
                intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, pkg);
                break;
            case Permission.BIND_NOTIFICATION_LISTENER_SERVICE:
                intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                break;
            case Permission.POST_NOTIFICATIONS:
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                break;
            default:
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg);
                break;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(context, p)) {
                denied.add(p);
            }
        }
        return denied;
    }

    static List<String> getGranted(Context context, List<String> permissions) {
        List<String> granted = new ArrayList<>();
        for (String p : permissions) {
            if (isGranted(context, p)) {
                granted.add(p);
            }
        }
        return granted;
    }

    private static boolean checkSelf(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * In this stub only a context that is itself a FragmentActivity is found, so a ContextWrapper
     * around an activity gives null and request reports every missing permission through onDenied
     * with doNotAskAgain false, without asking. XXPermissions itself unwraps ContextWrapper
     * contexts through getBaseContext until it reaches an activity.
     */
    private static FragmentActivity findActivity(Context context) {
        return context instanceof FragmentActivity ? (FragmentActivity) context : null;
    }
}
