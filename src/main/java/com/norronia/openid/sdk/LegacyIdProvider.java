/*
 * Reads the OAID through SystemIdReader after VisibilityState reports support; an unsupported
 * device and a SecurityException both give false with a null id, and a successful read gives true
 * with its value.
 */
package com.norronia.openid.sdk;

import android.content.Context;

import idcallback.IdResultCallback;

public class LegacyIdProvider implements IdProvider {

    @Override
    public final void fetchId(Context context, IdResultCallback callback) {
        VisibilityState.getInstance(context);
        if (!VisibilityState.supported) {
            callback.onResult(false, null);
            return;
        }
        try {
            String oaid = SystemIdReader.readId(context);
            callback.onResult(true, oaid);
        } catch (SecurityException e) {
            e.printStackTrace();
            callback.onResult(false, null);
        }
    }
}
