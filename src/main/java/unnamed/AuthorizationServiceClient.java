/*
 * Tells GmsClient how to reach the authorization service: the descriptor and start action it binds
 * with, the minimum Play services version, and the extras sent with each get-service request. It
 * then turns the returned binder into the proxy that AuthorizationCall uses.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import com.google.android.gms.auth.api.identity.zbc;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * The authorization service's connection, which ClientBuilderFactory2 builds for
 * AuthorizationClient's API (ClientBuilderFactory2 names it AuthorizationClient, as the API
 * class is named; it gets its own name here). Its service is AuthorizationServiceProxy.
 */
public final class AuthorizationServiceClient extends GmsClient {
    public final Bundle extras;

    public AuthorizationServiceClient(Context context, Looper looper, zbc options, ClientSettings settings,
            ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        super(context, looper, 219, settings, callbacks, failedListener);
        // A null options object yields an empty Bundle, so getGetServiceRequestExtraArgs never
        // returns null. Otherwise the options' zba() bundle is kept as it was read at
        // construction.
        this.extras = options == null ? new Bundle() : options.zba();
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        return extras;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.identity.internal.IAuthorizationService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.identity.service.authorization.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A binder in this process may already carry a proxy object, which is reused, and anything
        // else is wrapped in a new proxy. A null binder gives null.
        IInterface local = binder.queryLocalInterface(getServiceDescriptor());
        return local instanceof AuthorizationServiceProxy ? local : new AuthorizationServiceProxy(binder);
    }
}
