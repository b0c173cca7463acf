/*
 * Service side of a Binder name registry. onTransact unpacks each incoming call and forwards it to
 * the getService, peekService, addService and listServices methods a subclass implements, then
 * writes the results into the reply. asInterface gives a client this object directly when it lives
 * in the same process. Otherwise it gives a ServiceManagerProxy that sends the same transaction
 * codes across processes.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder服务端
 *
 */
public abstract class ServiceManagerNative extends Binder implements IDDServiceManager {

    public ServiceManagerNative() {
        // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface finds
        // it in-process and no marshalling is needed.
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an IDDServiceManager interface, generating
     * a proxy if needed.
     */
    public static IDDServiceManager asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
        if (iInterface != null && (iInterface instanceof IDDServiceManager)) {
            return (IDDServiceManager) iInterface;
        }
        // A remote binder, or a local one registered under another interface, is wrapped in a
        // proxy; the proxy constructor rejects null, which is already ruled out above.
        return new ServiceManagerProxy(binder);
    }

    @Override
    public boolean onTransact(int code, final Parcel data, final Parcel reply, int flags) {
        // Null parcels and unknown codes return false; a RemoteException from a handler breaks out
        // of its case and also yields false.
        if (data != null && reply != null) {
            // transaction codes: 1 getService, 2 peekService, 3 addService, 4 listServices
            switch (code) {
                case 1: {
                    try {
                        // Each case checks the interface token the proxy writes first, then reads
                        // arguments in the same order the proxy writes them.
                        data.enforceInterface(DESCRIPTOR);
                        String name = data.readString();
                        IBinder service = getService(name);
                        reply.writeStrongBinder(service);
                        return true;
                    } catch (RemoteException rempte) {

                    }
                    break;
                }
                case 3: {
                    try {
                        data.enforceInterface(DESCRIPTOR);
                        String name = data.readString();
                        IBinder service = data.readStrongBinder();
                        boolean allowIsolated = data.readInt() != 0;
                        addService(name, service, allowIsolated);
                        return true;
                    } catch (RemoteException remote) {

                    }
                    break;
                }
                case 4: {
                    try {
                        data.enforceInterface(DESCRIPTOR);
                        String[] list = listServices();
                        // A null list writes nothing to the reply. A non-null list writes its
                        // length and then the array, which carries its own length, so the proxy
                        // reads the count first.
                        if (list != null) {
                            reply.writeInt(list.length);
                            reply.writeStringArray(list);
                        }
                        return true;
                    } catch (RemoteException remote) {

                    }
                    break;
                }
                case 2: {
                    try {
                        data.enforceInterface(DESCRIPTOR);
                        String name = data.readString();
                        IBinder service = peekService(name);
                        reply.writeStrongBinder(service);
                        return true;
                    } catch (RemoteException remote) {

                    }
                    break;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

}
