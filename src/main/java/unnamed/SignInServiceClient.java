/*
 * A Google Play services client for the sign-in service. The constructor starts from the caller's
 * sign-in options or from defaults. It sets a fresh log session id, adds every required scope from
 * the client settings, then builds the final options. The overrides tell the base GmsClient which
 * service descriptor and start action to bind, the minimum Play services version, and how to wrap
 * the returned binder. getSignInIntent builds the sign-in intent from the stored options.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbm;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import java.util.Set;
import androidx.annotation.Nullable;

public final class SignInServiceClient extends GmsClient {
    public final GoogleSignInOptions signInOptions;

    public SignInServiceClient(Context context, Looper looper, ClientSettings profile, @Nullable GoogleSignInOptions signInOptions,
            com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 91, profile, connectionCallbacks,
                connectionFailedListener);
        GoogleSignInOptions.Builder builder;
        // A null options argument starts from an empty builder instead of failing.
        if (signInOptions != null) {
            builder = new GoogleSignInOptions.Builder(signInOptions);
        } else {
            builder = new GoogleSignInOptions.Builder();
        }
        // A new session id from TokenGenerator is set on every construction, so each client
        // instance carries its own.
        builder.setLogSessionId(TokenGenerator.generateToken());
        // The isEmpty check only skips the loop; otherwise each required scope is requested on the
        // builder.
        if (!profile.getRequiredScopes().isEmpty()) {
            for (Scope scope : profile.getRequiredScopes()) {
                builder.requestScopes(scope);
            }
        }

        this.signInOptions = builder.build();
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.signin.service.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    public final GoogleSignInOptions getSignInOptions() {
        return this.signInOptions;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives null. A local interface that is already an ApiService is reused
        // directly, and any other binder is wrapped in a new ApiService. The descriptor string
        // matches getServiceDescriptor.
        if (iBinder == null) {
            return null;
        } else {
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
            return iInterface instanceof ApiService ? (ApiService) iInterface : new ApiService(iBinder);
        }
    }

    @Override
    public final Intent getSignInIntent() {
        return zbm.zbc(getContext(), this.signInOptions);
    }
}
