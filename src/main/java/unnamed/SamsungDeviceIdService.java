package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface of Samsung's device id service (the one SamsungDeviceIdProvider binds):
 * one synchronous call, code 1, that answers the device's advertising id as a string. It is a
 * different interface from the ZUI one that IDeviceIdService describes.
 */
public interface SamsungDeviceIdService extends IInterface {
    String getId() throws RemoteException;

    final class Stub {
        public static final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";

        /**
         * Null gives null; a binder of this process returns its local object, any other is wrapped
         * in a proxy.
         */
        public static SamsungDeviceIdService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof SamsungDeviceIdService) {
                return (SamsungDeviceIdService) local;
            }
            return new Proxy(obj);
        }
    }

    final class Proxy implements SamsungDeviceIdService {
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(Stub.DESCRIPTOR);
                remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
