// Part of the XXPermissions replacement (com.hjq.permissions): a view-less fragment that asks for the
// permissions (system dialog for plain ones, settings screen for special ones) and reports the outcome.
package com.hjq.permissions;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    private static final int REQUEST_RUNTIME = 1024;
    private static final int REQUEST_SETTINGS = 1025;

    private final List<String> permissions = new ArrayList<>();
    private final List<String> pendingSpecial = new ArrayList<>();
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;
    private boolean settingsOnly;
    private boolean started;

    static void request(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions.addAll(permissions);
        fragment.callback = callback;
        attach(activity, fragment);
    }

    static void openSettings(FragmentActivity activity, List<String> permissions, OnPermissionPageCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions.addAll(permissions);
        fragment.pageCallback = callback;
        fragment.settingsOnly = true;
        attach(activity, fragment);
    }

    private static void attach(FragmentActivity activity, PermissionFragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (started || permissions.isEmpty()) {
            return;
        }
        started = true;
        if (settingsOnly) {
            startActivityForResult(XXPermissions.settingsIntent(requireActivity(), permissions.get(0)), REQUEST_SETTINGS);
            return;
        }
        List<String> runtime = new ArrayList<>();
        for (String p : XXPermissions.getDenied(requireContext(), permissions)) {
            if (XXPermissions.isSpecial(p)) {
                pendingSpecial.add(p);
            } else {
                runtime.addAll(XXPermissions.runtimeNames(p));
            }
        }
        if (!runtime.isEmpty()) {
            requestPermissions(runtime.toArray(new String[0]), REQUEST_RUNTIME);
        } else {
            nextSpecial();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, names, grantResults);
        if (requestCode == REQUEST_RUNTIME) {
            nextSpecial();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SETTINGS) {
            return;
        }
        if (settingsOnly) {
            OnPermissionPageCallback cb = pageCallback;
            boolean granted = XXPermissions.isGranted(requireContext(), permissions);
            detach();
            if (granted) {
                cb.onGranted();
            } else {
                cb.onDenied();
            }
        } else {
            nextSpecial();
        }
    }

    /** Opens the settings screen of the next special permission, or reports when none is left. */
    private void nextSpecial() {
        if (!pendingSpecial.isEmpty()) {
            String p = pendingSpecial.remove(0);
            startActivityForResult(XXPermissions.settingsIntent(requireActivity(), p), REQUEST_SETTINGS);
            return;
        }
        FragmentActivity activity = requireActivity();
        List<String> granted = XXPermissions.getGranted(activity, permissions);
        List<String> denied = XXPermissions.getDenied(activity, permissions);
        boolean doNotAskAgain = false;
        for (String p : denied) {
            if (!XXPermissions.isSpecial(p)) {
                for (String name : XXPermissions.runtimeNames(p)) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                        doNotAskAgain = true;
                    }
                }
            }
        }
        OnPermissionCallback cb = callback;
        detach();
        if (!granted.isEmpty()) {
            cb.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            cb.onDenied(denied, doNotAskAgain);
        }
    }

    private void detach() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
