// Stand-in for Play services' AIDL proxy base: writes the interface token and runs binder transactions.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class F5 implements IInterface {
    private final IBinder a;
    private final String b;

    public F5(IBinder a, String b) {
        this.a = a;
        this.b = b;
    }

    public IBinder asBinder() {
        return a;
    }

    public Parcel b0() {
        Parcel p = Parcel.obtain();
        p.writeInterfaceToken(b);
        return p;
    }

    public Parcel n1(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            a.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
