/*
 * Builds the client for an API connection: c casts the options to ClientOptions and passes them,
 * with the context, looper, settings and both callbacks, to a new ClientImpl. Options of any other
 * type throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory2 extends com.google.android.gms.common.api.a.a_2 {
    public ClientFactory2() {
    }

    @Override
    public final com.google.android.gms.common.api.Api.Client c(Context context, Looper looper, ConnectionSettings settings, Object options, PlaybackCallback2 connectionCallbacks, ConnectionFailedListener onConnectionFailedListener) {
        ClientOptions clientOptions = (ClientOptions) options;
        return new ClientImpl(context, looper, clientOptions, settings, connectionCallbacks, onConnectionFailedListener);
    }

    public ClientFactory2(int i) {
    }
}
