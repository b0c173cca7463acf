/*
 * Builds the Google Play services client for authorization. buildClient casts the options object
 * and passes it, with the context, looper, settings and both connection callbacks, to a new
 * AuthorizationServiceClient.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilderFactory2 extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    public ClientBuilderFactory2() {}

    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, Object obj, com.google.android.gms.common.api.internal.ConnectionCallbacks callbacks, com.google.android.gms.common.api.internal.OnConnectionFailedListener failedListener) {
        // obj must be the authorization options (identity zbc) or null, otherwise this throws ClassCastException.
        com.google.android.gms.auth.api.identity.zbc authorizationOptions = (com.google.android.gms.auth.api.identity.zbc) obj;
        return new AuthorizationServiceClient(context, looper, authorizationOptions, settings, callbacks, failedListener);
    }

    /**
     * Ignores its int argument and does the same as the no-argument constructor.
     */
    public ClientBuilderFactory2(int i) {}
}
