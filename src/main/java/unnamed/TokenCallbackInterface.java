package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import androidx.annotation.Nullable;

/**
 * Binder callback (IGetTokenWithDetailsCallback) that receives a status and the token bundle.
 */
public interface TokenCallbackInterface extends IInterface {
    void onTokenResult(Status status, @Nullable Bundle bundle) throws RemoteException;
}
