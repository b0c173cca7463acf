/*
 * Binder interface with a single one-way call, onResult(int, Bundle), together with its Stub and
 * Proxy2. asInterface returns the local Stub when the binder lives in this process and a Proxy2
 * otherwise. Proxy2 marshals the call into a Parcel, and Stub.onTransact unmarshals it and invokes
 * onResult. ParcelHelper defines the nullable Bundle encoding both sides share, and DefaultImpl
 * does nothing.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public interface IResultReceiver extends IInterface {
    // Serves as the interface token that Proxy2 writes and Stub enforces, so both sides must agree
    // on it.
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver2".replace('$', '.');

    public static abstract class Stub extends Binder implements IResultReceiver {

        public static class Proxy2 implements IResultReceiver {

            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return IResultReceiver.DESCRIPTOR;
            }

            @Override
            public void onResult(int i, Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IResultReceiver.DESCRIPTOR);
                    obtain.writeInt(i);
                    ParcelHelper.writeNullableTypedObject(obtain, bundle, 0);
                    // Transaction code 1 is sent with flag 1 (IBinder.FLAG_ONEWAY) and no reply
                    // parcel, so the caller does not wait for onResult to run.
                    this.remote.transact(1, obtain, null, 1);
                } finally {
                    // Recycled in finally so the pooled Parcel is returned even when transact
                    // throws RemoteException.
                    obtain.recycle();
                }
            }
        }

        public static final int TRANSACTION_onResult = 1;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface finds
            // it and no proxy is created in-process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IResultReceiver asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && (queryLocalInterface instanceof IResultReceiver)) {
                return (IResultReceiver) queryLocalInterface;
            }
            return new Proxy2(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String str = DESCRIPTOR;
            // Codes 1 through 16777215 must carry the DESCRIPTOR token; otherwise enforceInterface
            // throws SecurityException.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(str);
            }
            // This code is answered by writing the descriptor into the reply, and onResult is not
            // called.
            if (i == 1598968902) {
                parcel2.writeString(str);
                return true;
            }
            if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            // Reads in the order Proxy2 wrote: first the int, then the presence flag and the
            // Bundle.
            onResult(parcel.readInt(), ParcelHelper.readNullableTypedObject(parcel, Bundle.CREATOR));
            return true;
        }
    }

    class ParcelHelper {
        public static <T> T readNullableTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
            // A leading 1 means an object follows and 0 means null, so reads must mirror
            // writeNullableTypedObject exactly.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        public static <T extends Parcelable> void writeNullableTypedObject(Parcel parcel, T t, int i) {
            if (t != null) {
                parcel.writeInt(1);
                t.writeToParcel(parcel, i);
                return;
            }
            parcel.writeInt(0);
        }

        public static Object readTypedObject(Parcel parcel, Parcelable.Creator creator) {
            return readNullableTypedObject(parcel, creator);
        }

        public static void writeTypedObject(Parcel parcel, Parcelable t, int i) {
            writeNullableTypedObject(parcel, t, i);
        }
    }

    class DefaultImpl implements IResultReceiver {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onResult(int i, Bundle bundle) throws RemoteException {
        }
    }

    void onResult(int i, Bundle bundle) throws RemoteException;
}
