/*
 * Builds an android.credentials.Credential from a type string and a data bundle in one static
 * call.
 */
package unnamed;

import android.credentials.Credential;
import android.os.Bundle;

public final class CredentialFactory {

    // region Public
    public static Credential createCredential(String type, Bundle data) {
        return new Credential(type, data);
    }
    // endregion
}
