package unnamed;

import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.Status;

public final class ProxyResponseCallback extends wse {
    public final v4c callback;

    @Override
    public final void T(ProxyResponse response) throws RemoteException {
        // The response's status code is wrapped in a Status and handed, together with the
        // response, to the stored callback.
        Status status = new Status(response.a);
        v4c task = this.callback;
        f5c.b(status, response, task);
    }

    public ProxyResponseCallback(vte client, v4c callback) {
        this.callback = callback;
    }
}
