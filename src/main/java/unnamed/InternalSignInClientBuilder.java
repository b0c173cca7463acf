package unnamed;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * SignInConstants' builder of the first-party "SignIn.INTERNAL_API" client. Play-services-base's
 * own builder of that API builds no client outside Google's apps, and neither does this one.
 */
public final class InternalSignInClientBuilder extends Api.AbstractClientBuilder {
    public InternalSignInClientBuilder(int unused) {
    }

    @Override
    public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        throw new UnsupportedOperationException("SignIn.INTERNAL_API is first-party only");
    }
}
