/*
 * Wraps construction of a platform CredentialOption.Builder from a type, a retrieval-data Bundle
 * and a candidate-query Bundle.
 */
package unnamed;

import android.credentials.CredentialOption;
import android.os.Bundle;

public final class CredentialOptionFactory {
    public static CredentialOption.Builder createBuilder(String type, Bundle credentialRetrievalData, Bundle candidateQueryData) {
        return new CredentialOption.Builder(type, credentialRetrievalData, candidateQueryData);
    }
}
