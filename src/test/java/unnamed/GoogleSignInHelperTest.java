/*
 * Covers both entry points of Google sign-in. One is the input check in requestGoogleIdToken. The
 * other is GoogleSignInCallback, which turns a Credential Manager response or exception into
 * exactly one call on a ResultCallback20. Each outcome is recorded as a string, so a single list
 * assertion checks every mapping in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Google sign-in: the helper asks Credential Manager for a Google ID token and maps the outcome. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInHelperTest {
    /**
     * A CustomCredential must carry this type to be read as a Google ID token; a credential of any
     * other type is refused.
     */
    private static final String GOOGLE_TYPE = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";

    private final List<String> outcomes = new ArrayList<>();
    private final ResultCallback20<String> callback = new ResultCallback20<String>() {
        @Override
        public void onError(ServiceError error) {
            outcomes.add("error " + error.code);
        }

        @Override
        public void onSuccess(String token) {
            outcomes.add("token " + token);
        }
    };

    /**
     * Puts the token under the ID-token key, or leaves the key out entirely when token is null.
     */
    private static GetCredentialResponse googleCredential(String token) {
        Bundle data = new Bundle();
        if (token != null) {
            data.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", token);
        }
        return new GetCredentialResponse(new CustomCredential(GOOGLE_TYPE, data));
    }

    @Test
    public void blankClientIdIsRejectedBeforeAnyRequest() {
        // Client id "  " fails at once with -4310; null is passed for the other argument since the
        // request is never built.
        GoogleSignInHelper.INSTANCE.requestGoogleIdToken(RuntimeEnvironment.getApplication(), "  ", null, callback);
        assertEquals(List.of("error -4310"), outcomes);
    }

    @Test
    public void credentialResultsMapToTokenOrErrorCodes() {
        GoogleSignInCallback receiver = new GoogleSignInCallback(callback);
        receiver.onResult(googleCredential("id-token-1"));
        receiver.onResult(googleCredential(" "));
        receiver.onResult(googleCredential(null));
        receiver.onResult(new GetCredentialResponse(new CustomCredential("other.type", new Bundle())));
        receiver.onError(new androidx.credentials.exceptions.GetCredentialCancellationException("closed"));
        receiver.onError(new androidx.credentials.exceptions.NoCredentialException("none"));
        receiver.onError(new androidx.credentials.exceptions.GetCredentialUnknownException("boom"));
        // A token is passed through. A blank or absent token gives -4312, another credential type
        // -4313, cancellation -4314, no credential -4315, and an unknown exception -4311.
        assertEquals(List.of("token id-token-1", "error -4312", "error -4312", "error -4313", "error -4314", "error -4315", "error -4311"), outcomes);
    }
}
