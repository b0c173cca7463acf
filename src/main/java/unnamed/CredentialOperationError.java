/*
 * Defines a credential DOM error whose type string is fixed at construction; the Companion holder
 * has only two empty constructors.
 */
package unnamed;

import androidx.credentials.exceptions.domerrors.DomError;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.NonNull;

public final class CredentialOperationError extends DomError {

    @NonNull
    public static final String TYPE_OPERATION_ERROR = "androidx.credentials.TYPE_OPERATION_ERROR";

    @NonNull
    public static final Companion Companion = new Companion(null);

    public CredentialOperationError() {
        // Repeats the TYPE_OPERATION_ERROR literal rather than referencing the constant, so both
        // must change together.
        super("androidx.credentials.TYPE_OPERATION_ERROR");
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
