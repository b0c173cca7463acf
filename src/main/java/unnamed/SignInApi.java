/*
 * Declares sign-in operations performed through a GoogleApiClient: building the sign-in Intent,
 * reading its result back, signing out, revoking access and signing in silently.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;

import android.content.Intent;

import com.google.android.gms.common.api.Status;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Deprecated
public interface SignInApi {
    @NonNull
    String SIGN_IN_ACCOUNT_KEY = "signInAccount";

    @NonNull
    Intent getSignInIntent(@NonNull GoogleApiClient googleApiClient);

    /**
     * May return null, so callers must check before using the result.
     */
    @Nullable
    GoogleSignInResult getSignInResultFromIntent(@NonNull Intent intent);

    @NonNull
    PendingResult<Status> revokeAccess(@NonNull GoogleApiClient googleApiClient);

    @NonNull
    PendingResult<Status> signOut(@NonNull GoogleApiClient googleApiClient);

    @NonNull
    OptionalPendingResult<GoogleSignInResult> silentSignIn(@NonNull GoogleApiClient googleApiClient);
}
