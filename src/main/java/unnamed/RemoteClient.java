package unnamed;

import android.content.Context;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

/**
 * The account data API (play-services-auth-base keeps its own package-private): its client is the
 * RemoteRequest that ClientFactory builds.
 */
public final class RemoteClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    public static final Api.ClientKey<RemoteRequest> CLIENT_KEY = new Api.ClientKey<>();
    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<>("GoogleAuthService.API", new ClientFactory(), CLIENT_KEY);

    public RemoteClient(Context context) {
        super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
