package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a remote CancelToken (ICancelToken): cancel is call 2, sent one way, as
 * CancelToken.Stub dispatches it.
 */
public final class CancelTokenProxy extends RemoteServiceProxy implements CancelToken {
    public CancelTokenProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.ICancelToken");
    }

    @Override
    public void cancel() throws RemoteException {
        Parcel data = createRequestParcel();
        try {
            binder.transact(2, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
