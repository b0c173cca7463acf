package unnamed;

import android.os.RemoteException;
import androidx.annotation.RestrictTo;

public class RemoteServiceProxy2 {
    public RemoteFlagService remote;
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public RemoteServiceProxy2(@NotNullArg RemoteFlagService remote ) {
        this.remote = remote;
    }

    /**
     * Forwards both flags unchanged to the wrapped service; a RemoteException reaches the caller.
     */
    public void setRemoteFlags(boolean visible, boolean height) throws RemoteException {
        remote.setFlags(visible, height);
    }
}
