/*
 * Binder callback that receives a status together with a PendingIntent, which may be null, for
 * resolution.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import androidx.annotation.Nullable;

public interface ResolutionCallback extends IInterface {
    void onResolution(Status status, @Nullable PendingIntent pendingIntent) throws RemoteException;
}
