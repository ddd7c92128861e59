/*
 * Reads the secure setting listing the enabled accessibility services, a colon-separated string of
 * component names, and returns one entry per name. An unset or empty setting, or a read that
 * throws, gives an empty list.
 */
package com.norronia.report.sdk;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads which accessibility services are switched on (sent as a11y).
 */
public final class AccessibilityUtil {
    public static Boolean enabledCache;

    public static List<String> getEnabledServices(Context context) {
        List<String> services = new ArrayList<>();
        try {
            String value = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (!TextUtils.isEmpty(value)) {
                for (String name : value.split(":")) {
                    // Empty pieces from doubled or trailing colons are skipped, so "a::b:" gives
                    // two entries.
                    if (!TextUtils.isEmpty(name)) services.add(name);
                }
            }
        } catch (Exception ignored) {
        }
        return services;
    }
}
