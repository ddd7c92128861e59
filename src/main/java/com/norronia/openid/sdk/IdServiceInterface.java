/*
 * Gives a minimal binder interface shape: Stub is an abstract Binder with transaction code 0, and
 * its Proxy only keeps the remote IBinder and returns it from asBinder.
 */
package com.norronia.openid.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IdServiceInterface extends IInterface {

    public abstract class Stub extends Binder implements IdServiceInterface {

        public static final int TRANSACTION_CODE = 0;

        public static class Proxy implements IdServiceInterface {
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }
}
