package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.List;

/**
 * The FIDO service's callback for a credential list (ICredentialListCallback): the list, or the
 * error status. CredentialListCallbackStub unpacks the binder calls into these.
 */
public interface CredentialListCallback extends IInterface {
    void onCredentialList(List<?> credentials) throws RemoteException;

    void onError(Status status) throws RemoteException;
}
