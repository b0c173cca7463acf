/*
 * Defines a binder interface with a single cancel call, plus a Stub that turns incoming
 * transaction code 2 into cancel() and reports every other code as unhandled. asInterface reuses
 * the local implementation when the binder returns one for the descriptor string and otherwise
 * wraps the binder in CancelTokenProxy; a null binder yields null.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import androidx.annotation.NonNull;

public interface CancelToken extends IInterface {

    void cancel() throws RemoteException;

    public abstract static class Stub extends BinderStub2 implements CancelToken {
        public Stub() {
            super("com.google.android.gms.common.internal.ICancelToken");
        }

        @NonNull
        public static CancelToken asInterface(@NonNull IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
            return queryLocalInterface instanceof CancelToken ? (CancelToken) queryLocalInterface : new CancelTokenProxy(iBinder);
        }

        @Override
        public final boolean handleTransaction(int i, @NonNull Parcel parcel, @NonNull Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                // Code 2 is the only transaction handled, and neither parcel is read or written,
                // so cancel takes no arguments and sends no reply data.
                case 2:
                    cancel();
                    return true;
                default:
                    return false;
            }
        }
    }
}
