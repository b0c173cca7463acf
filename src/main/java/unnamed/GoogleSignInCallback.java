/*
 * Bridges a credential manager request back to a ResultCallback20<String>. Each outcome is
 * null-checked and passed, with the wrapped callback, to GoogleSignInHelper.INSTANCE, which either
 * hands the ID token to onSuccess or reports an error code.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialResponse;

import androidx.credentials.exceptions.GetCredentialException;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class GoogleSignInCallback implements CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
    /**
     * Receives whatever the helper reports for this one request.
     */
    public final ResultCallback20<String> callback;

    public GoogleSignInCallback(ResultCallback20<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(@NotNull GetCredentialException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        GoogleSignInHelper.INSTANCE.handleCredentialError(e, callback);
    }

    @Override
    public void onResult(@NotNull GetCredentialResponse result) {
        Intrinsics.checkNotNullParameter(result, "result");
        GoogleSignInHelper.INSTANCE.handleCredentialResult(result, callback);
    }
}
