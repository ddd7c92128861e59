/*
 * Keeps one process-wide binder to the Heytap open id service and makes the raw call that asks it
 * for this app's id. A caller binds with serviceConnection, waits on lock, then calls readId. When
 * the connection drops, service is set to null, and readId then returns "".
 */
package com.norronia.openid.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.security.MessageDigest;

/**
 * Shared connection to the Heytap open id service: bound by HeytapIdProvider, which waits on lock
 * until onServiceConnected stores the binder in service.
 */
public final class IdServiceClient {
    private static final String DESCRIPTOR = "com.heytap.openid.IOpenID";

    public IdServiceInterface service;
    public final Object lock = new Object();

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            IdServiceInterface.Stub.Proxy proxy = new IdServiceInterface.Stub.Proxy();
            proxy.remote = binder;
            // service is assigned before notify, so a thread woken from lock already finds the
            // proxy.
            service = proxy;
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public static final class Holder {
        public static final IdServiceClient INSTANCE = new IdServiceClient();
    }

    /** Asks the bound service for this app's OAID; "" when the service gave none. */
    public String readId(Context context) throws RemoteException {
        // Reading the field once keeps the checks and the call on the same proxy even if a
        // disconnect clears service meanwhile.
        IdServiceInterface current = service;
        if (current == null || current.asBinder() == null) {
            return "";
        }
        String pkg = context.getPackageName();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // The request carries, in order, the package name, the SHA-1 of the app's first
            // signing certificate, and the id type string.
            data.writeString(pkg);
            data.writeString(signatureSha1(context, pkg));
            data.writeString("OUID");
            current.asBinder().transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // readException rethrows an exception that the service wrote into the reply, before
            // any id is read.
            reply.readException();
            String id = reply.readString();
            return id == null ? "" : id;
        } finally {
            // Both parcels go back to the pool on every path, including a thrown RemoteException.
            reply.recycle();
            data.recycle();
        }
    }

    private static String signatureSha1(Context context, String pkg) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // OR-ing with 0x100 forces three hex digits, and dropping the first leaves a
                // zero-padded pair, so byte 0x0a becomes "0a" rather than "a".
                sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
