package com.norronia.openid.sdk;

import android.content.Context;

import idcallback.IdResultCallback;

/**
 * One vendor's way of reading the device's open id.
 */
public interface IdProvider {

    void fetchId(Context context, IdResultCallback callback);

    /** Takes the provider's answer for an OaidRequest. */
    interface Callback {
        void handleOaidResult(boolean resultIsOk, String oaid);
    }
}
