// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, not served by any
// registry): the called members only.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Some or all of the requested permissions were granted; allGranted tells which. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Some permissions were denied; doNotAskAgain when the system will not ask again. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
