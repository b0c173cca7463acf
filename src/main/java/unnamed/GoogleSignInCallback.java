package unnamed;

import androidx.credentials.exceptions.GetCredentialException;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Sends failures to handleCredentialError and results to handleCredentialResult on
 * GoogleSignInHelper.INSTANCE, using the callback given at construction.
 */
public final class GoogleSignInCallback implements p42<po4, GetCredentialException> {
    public final ResultCallback20<String> callback;

    public GoogleSignInCallback(ResultCallback20<String> callback) {
        this.callback = callback;
    }

    @Override
    public void a(@NotNull GetCredentialException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        GoogleSignInHelper.INSTANCE.handleCredentialError(e, callback);
    }

    @Override
    public void onResult(@NotNull po4 result) {
        Intrinsics.checkNotNullParameter(result, "result");
        GoogleSignInHelper.INSTANCE.handleCredentialResult(result, callback);
    }
}
