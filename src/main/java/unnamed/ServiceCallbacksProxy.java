/*
 * Client-side binder proxy for IGmsCallbacks. Each of its three callbacks packs its arguments into
 * a request parcel and sends it with transactVoid under its own code: 1, 2 or 3.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzk;

/**
 * Proxy for a remote IGmsCallbacks; writes each call in the order GmsCallbackStub reads it.
 */
public final class ServiceCallbacksProxy extends RemoteServiceProxy implements GmsCallbacks {
    public ServiceCallbacksProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public void onPostInitComplete(int statusCode, IBinder binder, Bundle bundle) throws RemoteException {
        // Parcels carry no field names, so the write order status, binder, bundle must match the
        // reader's; a change here would misread every later field.
        Parcel parcel = createRequestParcel();
        parcel.writeInt(statusCode);
        parcel.writeStrongBinder(binder);
        ParcelUtils.writeParcelable(parcel, bundle);
        transactVoid(1, parcel);
    }

    @Override
    public void onAccountValidationComplete(int statusCode, Bundle bundle) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeInt(statusCode);
        ParcelUtils.writeParcelable(parcel, bundle);
        transactVoid(2, parcel);
    }

    @Override
    public void onPostInitCompleteWithConnectionInfo(int statusCode, IBinder binder, zzk connectionInfo) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeInt(statusCode);
        parcel.writeStrongBinder(binder);
        ParcelUtils.writeParcelable(parcel, connectionInfo);
        // Code 3 differs from code 1 only in the parcelable written last.
        transactVoid(3, parcel);
    }
}
