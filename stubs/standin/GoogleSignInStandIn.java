// Plain stand-in for Google sign-in (the Play services credential provider behind Credential
// Manager, which this build cannot have): it answers a Google ID token request with an unsigned
// ID token for one test identity, carrying the request's client id as audience and its nonce.
// The manifest registers it the way a pre-framework provider is registered (a service's
// androidx.credentials.CREDENTIAL_PROVIDER_KEY meta-data); Credential Manager picks it where the
// device has no system credential service.
package standin;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignInStandIn implements CredentialProvider {
    /** The test identity every request signs in as. */
    public static final String EMAIL = "google.tester@example.com";
    public static final String SUBJECT = "100000000000000000001";

    public GoogleSignInStandIn(Context context) {
    }

    @Override
    public boolean isAvailableOnDevice() {
        // Always true in this stub, unlike the Play services provider, which needs Google Play
        // services on the device.
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal, Executor executor,
                                CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        for (CredentialOption option : request.getCredentialOptions()) {
            if (option instanceof GetGoogleIdOption) {
                GetGoogleIdOption google = (GetGoogleIdOption) option;
                Bundle data = new Bundle();
                data.putString(GoogleIdTokenCredential.BUNDLE_KEY_ID, EMAIL);
                data.putString(GoogleIdTokenCredential.BUNDLE_KEY_ID_TOKEN, idToken(google.getServerClientId(), google.getNonce()));
                // Returns the fixed test identity at once, where the real provider returns the
                // Google account the user picks.
                GetCredentialResponse response = new GetCredentialResponse(new CustomCredential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data));
                executor.execute(() -> callback.onResult(response));
                return;
            }
        }
        executor.execute(() -> callback.onError(new NoCredentialException("no Google ID option in the request")));
    }

    /** An unsigned JWT (header.claims.signature) with the test identity's claims. */
    static String idToken(String audience, String nonce) {
        try {
            JSONObject claims = new JSONObject().put("iss", "https://accounts.google.com").put("aud", audience)
                    .put("sub", SUBJECT).put("email", EMAIL).put("email_verified", true)
                    .put("iat", System.currentTimeMillis() / 1000);
            if (nonce != null) {
                claims.put("nonce", nonce);
            }
            Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
            // The alg none header and the fixed last part leave this token unsigned, unlike
            // Google's own ID tokens, which are signed.
            return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".standin";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal, Executor executor,
                                   CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        // Always fails here, unlike the Play services provider, which creates passwords and
        // passkeys.
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("the Google sign-in stand-in stores no credentials")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal, Executor executor,
                                  CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }
}
