/*
 * Reads a system property by key through DeviceUtils2, mapping both null and empty results to
 * null.
 */
package com.norronia.report.sdk;

import android.text.TextUtils;

public abstract class SafeStrings {

    /**
     * 结果为空时返回 null
     */
    public static String nonEmptyOrNull(String key) {
        String value = DeviceUtils2.getSystemProperty(key);
        return TextUtils.isEmpty(value) ? null : value;
    }
}
