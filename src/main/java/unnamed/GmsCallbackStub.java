/*
 * Binder stub for the IGmsCallbacks interface that unmarshals incoming transactions and dispatches
 * them to the abstract GmsCallbacks methods.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzk;

public abstract class GmsCallbackStub extends BinderStub2 implements GmsCallbacks {

  public GmsCallbackStub() {
    super("com.google.android.gms.common.internal.IGmsCallbacks");
  }

  @Override
  public final boolean handleTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
    int statusCode;
    // Codes 1 to 3 each read their fields in a fixed order, which must match the order in which
    // the sender wrote them, and run ParcelUtils.enforceNoDataAvail before the callback. Any other
    // code returns false without writing a reply.
    switch (code) {
      case 1:
        statusCode = parcel.readInt();
        IBinder binder = parcel.readStrongBinder();
        Bundle bundle = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.enforceNoDataAvail(parcel);
        onPostInitComplete(statusCode, binder, bundle);
        break;
      case 2:
        statusCode = parcel.readInt();
        Bundle bundle1 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        ParcelUtils.enforceNoDataAvail(parcel);
        onAccountValidationComplete(statusCode, bundle1);
        break;
      case 3:
        statusCode = parcel.readInt();
        IBinder connectionBinder = parcel.readStrongBinder();
        zzk connectionInfo = ParcelUtils.readParcelable(parcel, zzk.CREATOR);
        ParcelUtils.enforceNoDataAvail(parcel);
        onPostInitCompleteWithConnectionInfo(statusCode, connectionBinder, connectionInfo);
        break;
      default:
        return false;
    }
    // Every handled transaction gets a no-exception header in the reply.
    reply.writeNoException();
    return true;
  }
}
