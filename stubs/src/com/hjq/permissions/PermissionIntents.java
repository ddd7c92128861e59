// Stand-in for XXPermissions' settings-page intents (com.hjq.permissions, not served by any
// registry): the app's system settings page for special permissions, else its details page.
package com.hjq.permissions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

final class PermissionIntents {

    private PermissionIntents() {
    }

    /**
     * One known special permission gets its own settings page, anything else the app details page;
     * XXPermissions adds vendor-specific pages and falls back when an intent cannot start.
     */
    static Intent settingsIntent(Context context, List<String> permissions) {
        Uri pkg = Uri.parse("package:" + context.getPackageName());
        if (permissions != null && permissions.size() == 1) {
            String p = permissions.get(0);
            if (Build.VERSION.SDK_INT >= 30 && p.equals(XXPermissions.MANAGE_EXTERNAL_STORAGE)) {
                return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, pkg);
            }
            if (p.equals(XXPermissions.SYSTEM_ALERT_WINDOW)) {
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, pkg);
            }
            if (p.equals(XXPermissions.WRITE_SETTINGS)) {
                return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, pkg);
            }
            if (p.equals(XXPermissions.REQUEST_INSTALL_PACKAGES) && Build.VERSION.SDK_INT >= 26) {
                return new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, pkg);
            }
            if (p.equals(XXPermissions.POST_NOTIFICATIONS) && Build.VERSION.SDK_INT >= 26) {
                return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            }
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg);
    }
}
