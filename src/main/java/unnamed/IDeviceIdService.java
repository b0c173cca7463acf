/*
 * Binder interface with six calls that return device identifiers or flags. DeviceIdServiceStub
 * runs on the service side, decoding each incoming transaction code into a call on its own
 * implementation and writing the result, while DeviceIdServiceProxy runs on the client side and
 * turns each method into a transaction on the remote binder. Both sides must agree on the
 * descriptor string and the codes 1 to 6; every request starts with the interface token and every
 * reply starts with the exception header, followed by a String or an int that encodes a boolean.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {
    /**
     * Through the proxy, each call blocks until the remote side replies and throws RemoteException
     * when the transaction fails.
     */
    String getIdForKey(String key) throws RemoteException;

    boolean isSupportedDevice() throws RemoteException;

    String getIdForPackage(String packageName) throws RemoteException;

    boolean isTrackingLimited(String packageName) throws RemoteException;

    String getFirstId() throws RemoteException;

    String getSecondId() throws RemoteException;

    abstract class DeviceIdServiceStub extends Binder implements IDeviceIdService {
        /**
         * Must equal the token written by clients; the stub and proxy use this text as literals,
         * so all copies have to change together.
         */
        public static final String DESCRIPTOR = "com.zui.deviceidservice.IDeviceidInterface";
        /**
         * The codes are fixed by the switch in onTransact and the numbers passed to transact;
         * renumbering one side only sends calls to the wrong method.
         */
        public static final int TRANSACTION_get_firstId = 1;
        public static final int TRANSACTION_get_secondId = 2;
        public static final int TRANSACTION_get_supportedDevice = 3;
        public static final int TRANSACTION_get_idForKey = 4;
        public static final int TRANSACTION_get_idForPackage = 5;
        public static final int TRANSACTION_TRACKING_LIMITED = 6;

        /**
         * Registering itself lets queryLocalInterface return this object to callers in the same
         * process.
         */
        public DeviceIdServiceStub() {
            attachInterface(this, "com.zui.deviceidservice.IDeviceidInterface");
        }

        /**
         * A null binder gives null; a binder from this process returns its own implementation, so
         * calls run directly without parcels; any other binder is wrapped in a new proxy.
         */
        public static IDeviceIdService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (queryLocalInterface != null && queryLocalInterface instanceof IDeviceIdService) {
                return (IDeviceIdService) queryLocalInterface;
            }
            return new DeviceIdServiceProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is the interface descriptor transaction
            if (code != 1598968902) {
                // Each case rejects a parcel whose token differs, calls the implementation, then
                // writes the exception header before the value, the order the proxy reads them
                // back.
                switch (code) {
                    case 1: {
                        data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                        String firstId = getFirstId();
                        reply.writeNoException();
                        reply.writeString(firstId);
                        return true;
                    }
                    case 2: {
                        data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                        String secondId = getSecondId();
                        reply.writeNoException();
                        reply.writeString(secondId);
                        return true;
                    }
                    case 3: {
                        data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                        // Booleans travel as 1 or 0; the proxy treats any nonzero int as true.
                        int isSupportedDevice = isSupportedDevice() ? 1 : 0;
                        reply.writeNoException();
                        reply.writeInt(isSupportedDevice);
                        return true;
                    }
                    case 4: {
                        data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                        // Reads the one string the proxy wrote after the token; it is null if the
                        // client passed null.
                        String idForKey = getIdForKey(data.readString());
                        reply.writeNoException();
                        reply.writeString(idForKey);
                        return true;
                    }
                    case 5: {
                        data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                        String idForPackage = getIdForPackage(data.readString());
                        reply.writeNoException();
                        reply.writeString(idForPackage);
                        return true;
                    }
                    case 6: {
                        data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                        int isTrackingLimited = isTrackingLimited(data.readString()) ? 1 : 0;
                        reply.writeNoException();
                        reply.writeInt(isTrackingLimited);
                        return true;
                    }
                    default:
                        // Unknown codes go to Binder's own handling.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // Answers the descriptor query without a token check.
            reply.writeString("com.zui.deviceidservice.IDeviceidInterface");
            return true;
        }

        /**
         * Client side; remote is the binder given to asInterface.
         */
        public static class DeviceIdServiceProxy implements IDeviceIdService {
            public IBinder remote;

            public DeviceIdServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getFirstId() throws RemoteException {
                // Both parcels come from the shared pool; the finally block returns them even when
                // transact or readException throws, and neither may be used after recycle.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Flags 0 make a two-way call that waits for the reply parcel.
                    remote.transact(1, obtain, obtain2, 0);
                    // Rethrows an exception that the service wrote in place of the no-exception
                    // header, so the result is read only after a successful call.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getSecondId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getIdForKey(String key) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    obtain.writeString(key);
                    remote.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getIdForPackage(String packageName) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    obtain.writeString(packageName);
                    remote.transact(5, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isSupportedDevice() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    // Matches the stub's 1/0 encoding.
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isTrackingLimited(String packageName) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    obtain.writeString(packageName);
                    remote.transact(6, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Returns the same descriptor text as the stub.
             */
            public String getInterfaceDescriptor() {
                return "com.zui.deviceidservice.IDeviceidInterface";
            }
        }
    }
}
