package com.norronia.openid.sdk;

import android.content.Context;
import android.os.Build;

/**
 * Reads the open id through the provider for this device's maker (run it off the main thread).
 * The answer goes to resultHandler when set, else straight to listener.
 */
public final class OaidRequest implements Runnable {
    public final Context context;
    public final OnGetOaidListener listener;
    public IdProvider.Callback resultHandler;

    public OaidRequest(Context context, OnGetOaidListener listener) {
        this.context = context;
        this.listener = listener;
    }

    static IdProvider providerFor(String manufacturer) {
        String maker = manufacturer == null ? "" : manufacturer.toUpperCase();
        switch (maker) {
            case "OPPO":
            case "ONEPLUS":
            case "REALME":
                return new HeytapIdProvider();
            case "SAMSUNG":
                return new SamsungIdProvider();
            default:
                return new LegacyIdProvider();
        }
    }

    @Override
    public void run() {
        providerFor(Build.MANUFACTURER).fetchId(context, (ok, id) -> {
            if (resultHandler != null) {
                resultHandler.handleOaidResult(ok, id);
            } else if (listener != null) {
                listener.onGetOaid(ok ? id : null);
            }
        });
    }
}
