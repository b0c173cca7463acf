/*
 * Lets a Google Play services Api build its client: buildClient passes the context, looper, client
 * settings and both connection callbacks to the InstallServiceClient constructor and drops the
 * NoOptions argument, because this Api takes no options.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * ModuleInstallClient's API builder: each connection is a new InstallServiceClient. The int argument is ignored.
 */
public final class ModuleInstallClientBuilder extends Api.AbstractClientBuilder<InstallServiceClient, Api.ApiOptions.NoOptions> {
    public ModuleInstallClientBuilder(int unused) {
    }

    @Override
    public final InstallServiceClient buildClient(Context context, Looper looper, ClientSettings settings,
            Api.ApiOptions.NoOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        // No state is kept between builds, so one builder serves every connection.
        return new InstallServiceClient(context, looper, settings, callbacks, failedListener);
    }
}
