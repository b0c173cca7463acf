package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import androidx.annotation.Nullable;

/**
 * Binder callback (IBundleCallback) that receives a status and a result bundle.
 */
public interface CallbackReceiver extends IInterface {
    void onBundleResult(Status status, @Nullable Bundle bundle) throws RemoteException;
}
