/*
 * Reads an id from Samsung's DeviceIdService by binding to it and making one raw binder
 * transaction. fetchId reports false when the package is missing, and reports the static cachedId
 * when it is non-empty. Otherwise it binds, waits up to 5 s for BinderConnection to put the binder
 * into the one-slot binderQueue, sends transaction code 1, and caches the reply string. Once the
 * package is found every outcome reports true, and a failure just delivers null. The service is
 * unbound in finally only after bindService has succeeded.
 */
package com.norronia.openid.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;

import idcallback.IdResultCallback;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/* Samsung */
public class SamsungIdProvider implements IdProvider {

    /** AIDL interface descriptor for Samsung DeviceIdService */
    private static final String SERVICE_DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";
    /** AIDL transaction code to read the id */
    private static final int TRANSACTION_READ = 1;

    /** In-memory cache for the fetched id */
    public static String cachedId;

    /** Pending binder received from the service connection */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    /**
     * The same object goes to both bindService and unbindService, so the unbind matches the bind
     * made by this instance.
     */
    public final BinderConnection serviceConnection = new BinderConnection();

    @Override
    public final void fetchId(Context context, IdResultCallback callback) {
        boolean installed;
        try {
            PackageInfo pkgInfo = context.getPackageManager()
                    .getPackageInfo("com.samsung.android.deviceidservice", 0);
            installed = pkgInfo != null;
        } catch (Exception e) {
            installed = false;
        }
        if (!installed) {
            callback.onResult(false, null);
            return;
        }
        // cachedId is static, so a non-empty id read by any instance skips binding in later calls;
        // a null or empty result from a prior call does not.
        if (!TextUtils.isEmpty(cachedId)) {
            callback.onResult(true, cachedId);
            return;
        }

        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService");
        ServiceConnection conn = this.serviceConnection;
        boolean bound = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        if (!bound) {
            callback.onResult(true, null);
            return;
        }
        try {
            // Blocks the caller for up to 5 s while it waits for onServiceConnected; null means no
            // binder arrived in time, and that is reported as true with null.
            IBinder binder = binderQueue.poll(5, TimeUnit.SECONDS);
            if (binder == null) {
                callback.onResult(true, null);
                return;
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String oaid = null;
            try {
                // The token must match the service's descriptor for the remote side to accept the
                // call; readException rethrows any exception the service wrote into the reply.
                data.writeInterfaceToken(SERVICE_DESCRIPTOR);
                binder.transact(TRANSACTION_READ, data, reply, 0);
                reply.readException();
                oaid = reply.readString();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // The parcels are recycled even when the transaction threw, because that Throwable is
            // caught above; cachedId is then overwritten, possibly with null.
            reply.recycle();
            data.recycle();
            cachedId = oaid;
            callback.onResult(true, oaid);
        } catch (Exception e) {
            callback.onResult(true, null);
        } finally {
            context.unbindService(conn);
        }
    }

    /**
     * Passes the binder from the connection callback to the waiting fetchId through binderQueue;
     * disconnection is ignored.
     */
    private final class BinderConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                binderQueue.put(binder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
