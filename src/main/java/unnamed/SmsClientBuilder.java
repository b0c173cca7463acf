/*
 * Supplies the Play services Api with its client: buildClient hands the context, looper, client
 * settings and both connection callbacks to RemoteService, and drops the NoOptions value because
 * this API takes no options.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * ServiceBridge's API builder: each connection is a new RemoteService. The int argument is ignored.
 */
public final class SmsClientBuilder extends Api.AbstractClientBuilder<RemoteService, Api.ApiOptions.NoOptions> {
    public SmsClientBuilder(int unused) {
    }

    @Override
    public final RemoteService buildClient(Context context, Looper looper, ClientSettings settings,
            Api.ApiOptions.NoOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        return new RemoteService(context, looper, settings, callbacks, failedListener);
    }
}
