package unnamed;

import com.google.android.gms.common.api.PendingResult;

import android.content.Intent;

import com.google.android.gms.common.api.Status;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Deprecated
public interface SignInApi {
    @NonNull
    String SIGN_IN_ACCOUNT_KEY = "signInAccount";

    /**
     * Every method needs a non-null client. Status results arrive through pending results, not
     * directly.
     */
    @NonNull
    Intent getSignInIntent(@NonNull com.google.android.gms.common.api.c googleApiClient);

    /**
     * May return null, so callers must check the result.
     */
    @Nullable
    SignInResult getSignInResultFromIntent(@NonNull Intent intent);

    @NonNull
    PendingResult<Status> revokeAccess(@NonNull com.google.android.gms.common.api.c googleApiClient);

    @NonNull
    PendingResult<Status> signOut(@NonNull com.google.android.gms.common.api.c googleApiClient);

    @NonNull
    OptionalResult<SignInResult> silentSignIn(@NonNull com.google.android.gms.common.api.c googleApiClient);
}
