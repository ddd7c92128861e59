package com.norronia.openid.sdk;

import android.content.Context;

/**
 * Reads the OAID from the system id service found by VisibilityState; null when it is absent or
 * does not answer.
 */
public final class SystemIdReader {

    public static String readId(Context context) {
        if (!VisibilityState.supported || VisibilityState.providerClass == null) {
            return null;
        }
        try {
            Object value = VisibilityState.providerClass.getMethod("getOAID", Context.class)
                    .invoke(VisibilityState.provider, context);
            return value == null ? null : value.toString();
        } catch (Throwable t) {
            return null;
        }
    }
}
