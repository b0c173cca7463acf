package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilderFactory2 extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    public ClientBuilderFactory2() {}

    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, ClientConfig settings, Object obj, PlaybackCallback2 callbacks, ConnectionFailedListener failedListener) {
        // obj must be an AuthorizationOptions or null, otherwise this throws ClassCastException.
        AuthorizationOptions authorizationOptions = (AuthorizationOptions) obj;
        return new AuthorizationClient(context, looper, authorizationOptions, settings, callbacks, failedListener);
    }

    /**
     * The int argument is ignored.
     */
    public ClientBuilderFactory2(int i) {}
}
