/*
 * Binder client for a remote service that answers getOpenId with a string. asInterface returns the
 * local implementation when the binder lives in this process. Otherwise it wraps the binder in
 * Proxy2, which writes the interface descriptor and three string arguments to a parcel, sends
 * transaction 1 and reads the reply.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdInterface extends IInterface {

    public abstract static class Stub extends Binder implements OpenIdInterface {

        public static class Proxy2 implements OpenIdInterface {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getOpenId(String first, String second, String third) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String returnValue;
                try {
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(first);
                    data.writeString(second);
                    data.writeString(third);
                    // Flags 0 makes a synchronous call that waits for the reply. readException
                    // then rethrows any exception the remote side reported, before the string is
                    // read.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    returnValue = reply.readString();
                } finally {
                    // Both parcels are recycled even when the transaction throws.
                    reply.recycle();
                    data.recycle();
                }

                return returnValue;
            }
        }

        public static OpenIdInterface asInterface(IBinder binder) {
            // A null binder gives null.
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
                return localInterface != null && localInterface instanceof OpenIdInterface ? (OpenIdInterface) localInterface : new Proxy2(binder);
            }
        }
    }
}
