/*
 * Permission result callback; onGranted takes no arguments, while onDenied receives the list of
 * denied permission names.
 */
package com.telrifen.cjsbds.base.permission.request;

import java.util.ArrayList;

public interface PermissionCallback {

    void onGranted();

    void onDenied(ArrayList<String> deniedPermissions);
}
