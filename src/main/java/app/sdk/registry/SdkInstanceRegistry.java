/*
 * Keeps one SdkInstance per package name in a static map and hands it out through getInstance.
 * Lookup and creation both happen under LOCK, so concurrent first calls for the same package share
 * one PackageSdkInstance.
 */
package app.sdk.registry;

import android.content.Context;

import sdkapi.SdkInstance;
import sdkimpl.PackageSdkInstance;

import java.util.HashMap;

@Deprecated
public abstract class SdkInstanceRegistry implements SdkInstance {

    public static final HashMap<String, SdkInstanceRegistry> INSTANCES = new HashMap<>();

    public static final Object LOCK = new Object();

    // Returns the shared instance for the application's package, creating it on first use.
    public static SdkInstanceRegistry getInstance(Context context) {
        // Prefers the application context so that a shorter-lived context is not kept in the map.
        // It falls back to the given context when that is null.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        String packageName = context.getPackageName();
        synchronized (LOCK) {
            HashMap<String, SdkInstanceRegistry> instances = INSTANCES;
            SdkInstanceRegistry instance = instances.get(packageName);
            if (instance == null) {
                instance = new PackageSdkInstance(context, packageName);
                instances.put(packageName, instance);
            }
            return instance;
        }
    }
}
