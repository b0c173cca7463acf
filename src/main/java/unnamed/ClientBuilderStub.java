package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ClientBuilderStub extends Api.AbstractClientBuilder {
    public ClientBuilderStub() {}

    @Override
    public final Api.Client buildClient(Context context, Looper looper, a41 settings, Object options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        xce typedOptions = (xce) options;
        throw null;
    }

    /**
     * The argument is ignored, so this behaves like the no-argument constructor.
     */
    public ClientBuilderStub(int unused) {}
}
