/*
 * Binder stub that decodes save-account-linking-token callback transactions and forwards them to
 * onSaveAccountLinkingTokenResult.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.common.api.Status;

public abstract class SaveAccountLinkingTokenCallbackStub extends BinderStub2 implements SaveAccountLinkingTokenCallback {
    public SaveAccountLinkingTokenCallbackStub() {
        super("com.google.android.gms.auth.api.identity.internal.ISaveAccountLinkingTokenCallback");
    }

    @Override
    public final boolean handleTransaction(int i, Parcel data, Parcel parcel2, int flags) throws RemoteException{
        // Code 1 carries a Status followed by a SaveAccountLinkingTokenResult, read in that order.
        // enforceNoDataAvail rejects any extra trailing data before the callback runs. Any other
        // code returns false, meaning the transaction was not handled.
        if (i == 1) {
            Status r0 = ParcelUtils.readParcelable(data, Status.CREATOR);
            SaveAccountLinkingTokenResult r1 = ParcelUtils.readParcelable(data, SaveAccountLinkingTokenResult.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            onSaveAccountLinkingTokenResult(r0, r1);
            return true;
        }
        return false;
    }
}
