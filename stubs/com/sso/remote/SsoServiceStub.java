// Stand-in for the AIDL stub of the single sign-on service (com.sso.remote.SsoServiceStub): only
// asInterface, which returns the local object or a proxy that calls the two methods over the binder.
package com.sso.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Unlike an AIDL-generated Stub, which is an abstract Binder that a service extends, this class
 * cannot be created or extended and has no onTransact; it serves only the caller side.
 */
public final class SsoServiceStub {
    private static final String DESCRIPTOR = "com.sso.remote.SsoService";

    private SsoServiceStub() {
    }

    public static SsoService asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof SsoService) {
            return (SsoService) local;
        }
        return new SsoService() {
            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public String getPackageName() throws RemoteException {
                return call(binder, IBinder.FIRST_CALL_TRANSACTION);
            }

            @Override
            public String getActivityName() throws RemoteException {
                return call(binder, IBinder.FIRST_CALL_TRANSACTION + 1);
            }
        };
    }

    private static String call(IBinder binder, int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
