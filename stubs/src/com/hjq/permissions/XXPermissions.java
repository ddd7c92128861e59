// Stand-in for XXPermissions (com.hjq.permissions, not served by any registry): the called
// members only. Requests go through the activity's real Android permission API (see
// PermissionFragment); isGranted reads checkSelfPermission (special permissions: their own
// system checks).
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {

    static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    static final String SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
    static final String WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";
    static final String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
    static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    private static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * Only four special permissions are known here; XXPermissions also treats others, such as
     * exact alarms or usage stats access, as special, and this stub would ask for those through
     * the system dialog instead.
     */
    private static final List<String> SPECIAL = Arrays.asList(MANAGE_EXTERNAL_STORAGE,
            SYSTEM_ALERT_WINDOW, WRITE_SETTINGS, REQUEST_INSTALL_PACKAGES);

    private static OnPermissionInterceptor sInterceptor;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor;
    /**
     * On by default here, while XXPermissions turns its checks on by default only in debuggable
     * builds; when on, this stub checks only for an empty list and a missing activity, not the
     * manifest declarations the library also verifies.
     */
    private boolean checkMode = true;

    public XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    /** The interceptor used by requests that set none. */
    public static void setInterceptor(OnPermissionInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public XXPermissions permission(String... permissions) {
        return permission(Arrays.asList(permissions));
    }

    public XXPermissions permission(List<String> permissions) {
        for (String p : permissions) {
            if (p != null && !this.permissions.contains(p)) {
                this.permissions.add(p);
            }
        }
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** Skips the argument checks (an empty list or a missing activity then end the request silently). */
    public XXPermissions unchecked() {
        checkMode = false;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        if (permissions.isEmpty()) {
            if (checkMode) {
                throw new IllegalArgumentException("The requested permission cannot be empty");
            }
            return;
        }
        if (activity == null) {
            if (checkMode) {
                throw new IllegalArgumentException("The context must be an Activity or wrap one");
            }
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        OnPermissionInterceptor i = interceptor != null ? interceptor
                : sInterceptor != null ? sInterceptor : new OnPermissionInterceptor() { };
        List<String> all = new ArrayList<>(permissions);
        if (isGranted(activity, all)) {
            i.grantedPermissionRequest(activity, all, all, true, callback);
            i.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        i.launchPermissionRequest(activity, all, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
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
        int sdk = Build.VERSION.SDK_INT;
        switch (permission) {
            case MANAGE_EXTERNAL_STORAGE:
                if (sdk >= 30) {
                    return Environment.isExternalStorageManager();
                }
                return checkSelf(context, READ_EXTERNAL_STORAGE) && checkSelf(context, WRITE_EXTERNAL_STORAGE);
            case SYSTEM_ALERT_WINDOW:
                return Settings.canDrawOverlays(context);
            case WRITE_SETTINGS:
                return Settings.System.canWrite(context);
            case REQUEST_INSTALL_PACKAGES:
                return sdk < 26 || context.getPackageManager().canRequestPackageInstalls();
            case POST_NOTIFICATIONS:
                if (sdk < 33) {
                    return NotificationManagerCompat.from(context).areNotificationsEnabled();
                }
                return checkSelf(context, permission);
            default:
                for (String name : systemNames(permission)) {
                    if (!checkSelf(context, name)) {
                        return false;
                    }
                }
                return true;
        }
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(context, p)) {
                denied.add(p);
            }
        }
        return denied;
    }

    /** Permissions granted through a system settings page rather than the request dialog. */
    public static boolean isSpecial(String permission) {
        return SPECIAL.contains(permission);
    }

    /** Denied and the system will not show its dialog again. */
    public static boolean isPermanentDenied(Activity activity, List<String> permissions) {
        for (String p : permissions) {
            if (isSpecial(p) || isGranted(activity, p)) {
                continue;
            }
            for (String name : systemNames(p)) {
                if (!checkSelf(activity, name)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, name)
                        && wasRequested(activity, name)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isPermanentDenied(Activity activity, String... permissions) {
        return isPermanentDenied(activity, Arrays.asList(permissions));
    }

    public static void startPermissionActivity(Context context) {
        startPermissionActivity(context, Collections.emptyList());
    }

    public static void startPermissionActivity(Context context, String... permissions) {
        startPermissionActivity(context, Arrays.asList(permissions));
    }

    /** Opens the settings page where the user can grant the permissions. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = PermissionIntents.settingsIntent(context, permissions);
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The system permission names that stand for one permission on this API level. */
    static List<String> systemNames(String permission) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 33 && (permission.equals("android.permission.READ_MEDIA_IMAGES")
                || permission.equals("android.permission.READ_MEDIA_VIDEO")
                || permission.equals("android.permission.READ_MEDIA_AUDIO"))) {
            return Collections.singletonList(READ_EXTERNAL_STORAGE);
        }
        if (sdk >= 33 && permission.equals(WRITE_EXTERNAL_STORAGE)) {
            // Has no effect from API 33 on: nothing to ask.
            return Collections.emptyList();
        }
        return Collections.singletonList(permission);
    }

    private static boolean checkSelf(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static final java.util.Set<String> REQUESTED = new java.util.HashSet<>();

    static void markRequested(List<String> names) {
        REQUESTED.addAll(names);
    }

    private static boolean wasRequested(Context context, String name) {
        return REQUESTED.contains(name);
    }

    static Activity findActivity(Context context) {
        Context c = context;
        while (c != null) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            if (!(c instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                return null;
            }
            c = base;
        }
        return null;
    }
}
