/*
 * Receives binder transactions for an account-change-events callback: it unpacks a Status and an
 * AccountChangeEventsResponse from the incoming parcel and passes both to onAccountChangeEvents.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.common.api.Status;

public abstract class AccountChangeEventsCallbackStub extends BinderStub2 implements AccountChangeEventsCallback {

  public AccountChangeEventsCallbackStub() {
    super("com.google.android.gms.auth.account.data.IGetAccountChangeEventsCallback");
  }

  @Override
  public final boolean handleTransaction(int code, Parcel data, Parcel reply, int something) throws RemoteException {
    // Only transaction code 2 is handled. Any other code returns false without reading the parcel.
    if (code != 2) {
      return false;
    }
    // Parcel values are read in sequence, so the status must come before the response, in the
    // order they were written.
    Status status = ParcelUtils.readParcelable(data, Status.CREATOR);
    AccountChangeEventsResponse event = ParcelUtils.readParcelable(data, AccountChangeEventsResponse.CREATOR);
    ParcelUtils.enforceNoDataAvail(data);
    onAccountChangeEvents(status, event);
    return true;
  }
}
