/*
 * Wraps an unused-app-restrictions backport callback and forwards two booleans to its
 * permission-revocation result method, letting any RemoteException propagate.
 */
package unnamed;

import android.os.RemoteException;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback;

public class RemoteServiceProxy2 {
    public IUnusedAppRestrictionsBackportCallback remote;
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public RemoteServiceProxy2(@NonNull IUnusedAppRestrictionsBackportCallback remote ) {
        this.remote = remote;
    }

    public void setRemoteFlags(boolean visible, boolean height) throws RemoteException {
        remote.onIsPermissionRevocationEnabledForAppResult(visible, height);
    }
}
