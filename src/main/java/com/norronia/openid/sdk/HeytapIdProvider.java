/*
 * Fetches the OAID from the com.heytap.openid service through the shared IdServiceClient holder
 * instance. It first checks that the package exists with a version code of at least 1, and reports
 * false with a null id if not. Otherwise it holds the client's monitor, binds IdentifyService when
 * no service is connected yet, waits up to 3000 ms on client.lock, and reads the id with
 * client.readId. The callback then gets true with the id, or an empty string if binding or reading
 * failed. Once the package is found, calling from the main thread throws IllegalStateException.
 */
package com.norronia.openid.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;

import idcallback.IdResultCallback;

public class HeytapIdProvider implements IdProvider {

    @Override
    public final void fetchId(Context context, IdResultCallback callback) {
        IdServiceClient client = IdServiceClient.Holder.INSTANCE;
        Context appContext = context.getApplicationContext();
        boolean installed;
        try {
            PackageInfo pkgInfo = appContext.getPackageManager()
                    .getPackageInfo("com.heytap.openid", 0);
            // From API 28 the long version code is read, and older releases use the int
            // versionCode; a null PackageInfo or a version below 1 counts as not installed.
            installed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? pkgInfo != null && pkgInfo.getLongVersionCode() >= 1
                    : pkgInfo != null && pkgInfo.versionCode >= 1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }
        if (!installed) {
            callback.onResult(false, null);
            return;
        }
        String oaid = "";
        Context svcContext = context.getApplicationContext();
        // Holding the client's monitor serialises concurrent fetches, so only one caller binds at
        // a time and later callers find the service already set.
        synchronized (client) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot run on MainThread");
            }
            boolean ready = client.service != null;
            if (!ready) {
                Intent svcIntent = new Intent();
                svcIntent.setComponent(new ComponentName(
                        "com.heytap.openid", "com.heytap.openid.IdentifyService"));
                svcIntent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                if (svcContext.bindService(svcIntent, client.serviceConnection,
                        Context.BIND_AUTO_CREATE)) {
                    synchronized (client.lock) {
                        try {
                            // The wait is bounded, and an interrupt is printed and ignored; if
                            // service is still null afterwards, the callback reports true with an
                            // empty id.
                            client.lock.wait(3000L);
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                }
                ready = client.service != null;
            }
            if (ready) {
                try {
                    oaid = client.readId(svcContext);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        callback.onResult(true, oaid);
    }
}
