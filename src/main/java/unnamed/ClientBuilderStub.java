/*
 * Api.AbstractClientBuilder subclass whose buildClient casts the untyped options to Api.ApiOptions
 * and then throws instead of returning an Api.Client.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class ClientBuilderStub extends Api.AbstractClientBuilder {
    public ClientBuilderStub() {}

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Options of any other type fail here with ClassCastException, while null passes the cast.
        Api.ApiOptions typedOptions = (Api.ApiOptions) options;
        throw null;
    }

    /**
     * The int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    public ClientBuilderStub(int unused) {}
}
