package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.common.api.internal.IStatusCallback;

/**
 * Client-side binder proxy of the SMS retriever service, with the one call that ServiceBridge
 * makes: start the SMS code browser (transaction 6), answered on a status callback.
 */
public final class RemoteStub extends RemoteServiceProxy {
    public RemoteStub(IBinder binder) {
        super(binder, RemoteService.DESCRIPTOR);
    }

    public final void registerCallback(IStatusCallback callback) throws RemoteException {
        Parcel parcel = createRequestParcel();
        ParcelUtils.writeStrongInterface(parcel, callback);
        transactVoid(6, parcel);
    }
}
