/*
 * Turns binder transactions for a credential list callback into calls on the
 * CredentialListCallback methods that subclasses implement. Transaction code 1 carries a list of
 * credentials and code 2 carries a Status describing an error.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public abstract class CredentialListCallbackStub extends BinderStub2 implements CredentialListCallback {
    public CredentialListCallbackStub() {
        // Interface descriptor handed to BinderStub2.
        super("com.google.android.gms.fido.fido2.api.ICredentialListCallback");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // Elements are read with this class's own class loader.
            ArrayList credentials = data.readArrayList(getClass().getClassLoader());
            ParcelUtils.enforceNoDataAvail(data);
            onCredentialList(credentials);
        } else {
            if (code != 2) {
                // Any other code returns false, so the transaction counts as not handled and no
                // reply is written.
                return false;
            }
            Status status = ParcelUtils.readParcelable(data, Status.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            onError(status);
        }
        // Both handled codes write a no-exception header to the reply before returning true.
        reply.writeNoException();
        return true;
    }
}
