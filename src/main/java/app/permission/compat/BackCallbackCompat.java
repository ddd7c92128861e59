/*
 * Thin wrappers over Android platform calls. They register a back callback at overlay priority,
 * build resolve-info flags, read an Intent extra stored under "sub_intent_key", and cast an object
 * to OnBackInvokedCallback.
 */
package app.permission.compat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.c_2;

public abstract class BackCallbackCompat {
    // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY
    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, c_2 callback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    // 65536 is PackageManager.MATCH_DEFAULT_ONLY
    public static PackageManager.ResolveInfoFlags createResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(65536L);
    }

    public static Object getSubIntent(Intent intent) {
        // The typed getParcelableExtra overload returns null when the key is absent or holds
        // another type. It exists only on API 33 and later, as do ResolveInfoFlags and
        // OnBackInvokedDispatcher.
        return intent.getParcelableExtra("sub_intent_key", Intent.class);
    }

    public static OnBackInvokedCallback asBackCallback(Object obj) {
        // Unchecked cast: any object that is not an OnBackInvokedCallback throws
        // ClassCastException here.
        return (OnBackInvokedCallback) obj;
    }
}
