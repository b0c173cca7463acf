/*
 * Client side of the registry. Each method writes the interface token and arguments into a Parcel,
 * sends it through the remote binder with the transaction code the service side expects (1 get, 2
 * peek, 3 add, 4 list), reads the reply and recycles both parcels. Calls use flags 0 and so are
 * not one-way: each returns after the service side has handled it.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder客户端
 *
 */
class ServiceManagerProxy implements IDDServiceManager {

    private IBinder mRemote;

    /**
     * A null binder is rejected here, so every later call can use mRemote without checking it.
     */
    public ServiceManagerProxy(IBinder remote) {
        mRemote = remote;
        if (mRemote == null) {
            throw new RuntimeException("Invalid remote service");
        }
    }

    @Override
    public void addService(String name, IBinder service, boolean allowIsolated) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeString(name);
        data.writeStrongBinder(service);
        // The boolean is sent as the int 1 or 0, matching readInt() != 0 on the service side.
        data.writeInt(allowIsolated ? 1 : 0);
        mRemote.transact(3, data, reply, 0);
        reply.recycle();
        data.recycle();
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public IBinder getService(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeString(name);
        mRemote.transact(1, data, reply, 0);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        data.recycle();
        return binder;
    }

    @Override
    public String[] listServices() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        mRemote.transact(4, data, reply, 0);
        int size = reply.readInt();
        // Example: an empty list on the service side sends count 0, so this returns null instead
        // of an empty array; the array is read only when the count is positive.
        if (size > 0) {
            String[] list = new String[size];
            reply.readStringArray(list);
            reply.recycle();
            data.recycle();
            return list;
        }
        reply.recycle();
        data.recycle();
        return null;
    }

    @Override
    public IBinder peekService(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeString(name);
        mRemote.transact(2, data, reply, 0);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        data.recycle();
        return binder;
    }

}
