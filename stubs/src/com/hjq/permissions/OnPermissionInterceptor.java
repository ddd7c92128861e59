// Stand-in for XXPermissions' OnPermissionInterceptor (com.hjq.permissions, not served by any
// registry): the called members only. The defaults launch the request and pass results on.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface OnPermissionInterceptor {

    /** Starts the system request for the permissions (those already granted are reported as such). */
    default void launchPermissionRequest(Activity activity, List<String> allPermissions,
                                         OnPermissionCallback callback) {
        PermissionFragment.launch(activity, allPermissions, this, callback);
    }

    default void grantedPermissionRequest(Activity activity, List<String> allPermissions,
                                          List<String> grantedPermissions, boolean allGranted,
                                          OnPermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(grantedPermissions, allGranted);
        }
    }

    default void deniedPermissionRequest(Activity activity, List<String> allPermissions,
                                         List<String> deniedPermissions, boolean doNotAskAgain,
                                         OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain);
        }
    }

    /** Called last, after the results were handed on; skipRequest when nothing had to be asked. */
    default void finishPermissionRequest(Activity activity, List<String> allPermissions,
                                         boolean skipRequest, OnPermissionCallback callback) {
    }
}
