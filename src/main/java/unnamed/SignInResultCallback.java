package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.common.api.Status;
import androidx.annotation.Nullable;

/**
 * Binder callback (IBeginSignInCallback) that receives a status and the begin-sign-in result.
 */
public interface SignInResultCallback extends IInterface {
    void onBeginSignInResult(Status status, @Nullable BeginSignInResult result) throws RemoteException;
}
