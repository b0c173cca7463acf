package unnamed;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

/**
 * SignInConstants' builder of the "SignIn.API" client: play-services-base's SignInClientImpl,
 * with the sign-in options taken from the client settings (its options argument is not read).
 */
public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    public SignInClientBuilder(int unused) {
    }

    @Override
    public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        return new SignInClientImpl(context, looper, true, settings,
                SignInClientImpl.createBundleFromClientSettings(settings), callbacks, failedListener);
    }
}
