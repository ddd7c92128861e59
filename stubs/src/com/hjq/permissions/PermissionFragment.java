// Stand-in for XXPermissions' request fragment (com.hjq.permissions, not served by any registry):
// a headless fragment that asks the system for the permissions through the activity's permission
// API (special permissions through their settings screen) and hands the results to the
// interceptor.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    /**
     * Fixed codes here, shared by every instance; XXPermissions picks a random unused code for
     * each request so that overlapping requests stay apart.
     */
    private static final int REQUEST_CODE = 0x5A5;
    private static final int SPECIAL_REQUEST_CODE = 0x5A6;

    private final List<String> allPermissions;
    private final OnPermissionInterceptor interceptor;
    private final OnPermissionCallback callback;
    private boolean requested;

    /**
     * A fragment the system recreates comes through here with no permissions and no callback, so
     * its result reaches nobody; XXPermissions keeps the permission list in the fragment's
     * arguments.
     */
    public PermissionFragment() {
        this(new ArrayList<>(), new OnPermissionInterceptor() { }, null);
    }

    private PermissionFragment(List<String> permissions, OnPermissionInterceptor interceptor,
                               OnPermissionCallback callback) {
        this.allPermissions = new ArrayList<>(permissions);
        this.interceptor = interceptor;
        this.callback = callback;
    }

    public static void launch(Activity activity, List<String> permissions,
                              OnPermissionInterceptor interceptor, OnPermissionCallback callback) {
        // In this stub a plain Activity gets no request at all, only its current state reported
        // through deliver; XXPermissions also asks from a plain Activity, through a platform
        // fragment.
        if (!(activity instanceof FragmentActivity)) {
            // Without a fragment host the result cannot be received: report the current state.
            deliver(activity, new ArrayList<>(permissions), interceptor, callback);
            return;
        }
        FragmentActivity fa = (FragmentActivity) activity;
        if (fa.isFinishing() || fa.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        PermissionFragment fragment = new PermissionFragment(permissions, interceptor, callback);
        fa.getSupportFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requested) {
            return;
        }
        requested = true;
        List<String> special = new ArrayList<>();
        List<String> dangerous = new ArrayList<>();
        for (String permission : allPermissions) {
            if (XXPermissions.isGranted(requireContext(), permission)) {
                continue;
            }
            if (XXPermissions.isSpecial(permission)) {
                special.add(permission);
            } else {
                dangerous.addAll(XXPermissions.systemNames(permission));
            }
        }
        if (!special.isEmpty()) {
            startActivityForResult(PermissionIntents.settingsIntent(requireContext(), special), SPECIAL_REQUEST_CODE);
        } else if (!dangerous.isEmpty()) {
            XXPermissions.markRequested(dangerous);
            requestPermissions(dangerous.toArray(new String[0]), REQUEST_CODE);
        } else {
            finishWithResult();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            finishWithResult();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SPECIAL_REQUEST_CODE) {
            // Ask for the remaining ordinary permissions, if any, after the settings screen.
            List<String> dangerous = new ArrayList<>();
            for (String permission : allPermissions) {
                if (!XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(requireContext(), permission)) {
                    dangerous.addAll(XXPermissions.systemNames(permission));
                }
            }
            if (dangerous.isEmpty()) {
                finishWithResult();
            } else {
                XXPermissions.markRequested(dangerous);
                requestPermissions(dangerous.toArray(new String[0]), REQUEST_CODE);
            }
        }
    }

    private void finishWithResult() {
        Activity activity = getActivity();
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (activity != null) {
            deliver(activity, allPermissions, interceptor, callback);
        }
    }

    /** Sorts the permissions into granted and denied by their current state and reports them. */
    static void deliver(Activity activity, List<String> all, OnPermissionInterceptor interceptor,
                        OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : all) {
            if (XXPermissions.isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, all, granted, true, callback);
        } else {
            interceptor.deniedPermissionRequest(activity, all, denied,
                    XXPermissions.isPermanentDenied(activity, denied), callback);
            if (!granted.isEmpty()) {
                interceptor.grantedPermissionRequest(activity, all, granted, false, callback);
            }
        }
        interceptor.finishPermissionRequest(activity, all, false, callback);
    }
}
