/*
 * Loads and instantiates the system id class by reflection, only on the first getInstance call.
 * The class and instance stay in static fields that SystemIdReader calls through, and supported
 * records whether loading worked.
 */
package com.norronia.openid.sdk;

import android.content.Context;

/**
 * Whether the system id service class (com.android.id.impl.IdProviderImpl) is on this device;
 * looked up once.
 */
public final class VisibilityState {
    public static boolean supported;
    static Class<?> providerClass;
    static Object provider;
    private static VisibilityState instance;

    private VisibilityState() {
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            provider = providerClass.newInstance();
            supported = true;
        } catch (Throwable t) {
            // Any failure, such as a missing class or a throwing constructor, leaves supported
            // false.
            supported = false;
        }
    }

    public static synchronized VisibilityState getInstance(Context context) {
        if (instance == null) {
            instance = new VisibilityState();
        }
        return instance;
    }
}
