/*
 * Credential with the fixed type string TYPE and an empty Bundle of data; COMPANION is a companion
 * instance with no members.
 */
package unnamed;

import android.os.Bundle;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.NonNull;

public final class FederatedCredentialType extends androidx.credentials.Credential {

    @NonNull
    public static final String TYPE = "type.federated_credential";

    @NonNull
    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this just runs the no-argument constructor.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public FederatedCredentialType() {
        super(TYPE, new Bundle());
    }
}
