package unnamed;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Sign-in callback whose three result methods each throw UnsupportedOperationException, so any
 * signed-in, signed-out or revoked result delivered to it fails.
 */
public class StubSignInCallback extends com.google.android.gms.auth.api.signin.internal.zbq {
    @Override
    public void zbd(GoogleSignInAccount account, Status status) throws RemoteException { // signed in (code 101)
        // The unchecked exception propagates out even though only RemoteException is declared.
        throw new UnsupportedOperationException();
    }

    @Override
    public void zbc(Status status) throws RemoteException { // signed out (code 102)
        throw new UnsupportedOperationException();
    }

    @Override
    public void zbb(Status status) throws RemoteException { // access revoked (code 103)
        throw new UnsupportedOperationException();
    }
}
