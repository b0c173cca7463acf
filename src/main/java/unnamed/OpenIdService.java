/*
 * Binder IPC interface for asking a remote service for an open ID. Stub.asInterface turns an
 * IBinder into an OpenIdService: it returns an object in this process when one is registered under
 * the descriptor, and otherwise a Proxy2 that sends calls across the binder. Proxy2.queryOpenId
 * packs three strings into a parcel and reads a single string back.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdService extends IInterface {

    abstract class Stub extends Binder implements OpenIdService {
        public static OpenIdService asInterface(IBinder paramBinder) {
            // A null binder gives a null service rather than a proxy.
            if (paramBinder == null)
                return null;
            IInterface iInterface = paramBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            // queryLocalInterface returns an object only when the binder lives in the same
            // process, so the call then skips parceling.
            if (iInterface != null && iInterface instanceof OpenIdService)
                return (OpenIdService) iInterface;
            return new Stub.Proxy2(paramBinder);
        }

        public static class Proxy2 implements OpenIdService {
            public IBinder remote;

            public Proxy2(IBinder param1IBinder) {
                this.remote = param1IBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * The argument order brand, soid, reason must match the order in which the remote side
             * reads them.
             */
            public String queryOpenId(String brand, String soid, String reason) throws RemoteException {
                String str;
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.heytap.openid.IOpenID");
                    parcel1.writeString(brand);
                    parcel1.writeString(soid);
                    parcel1.writeString(reason);
                    // Transaction code 1 with flags 0 is a blocking call that waits for the reply
                    // parcel to be filled.
                    this.remote.transact(1, parcel1, parcel2, 0);
                    // If the remote side wrote an exception, this rethrows it here before the
                    // result is read.
                    parcel2.readException();
                    str = parcel2.readString();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    parcel2.recycle();
                    parcel1.recycle();
                }
                return str;
            }
        }
    }
}
