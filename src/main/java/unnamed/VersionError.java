/*
 * Credential DOM error whose no-argument constructor passes the TYPE_VERSION_ERROR string to
 * DomError. The Companion holds nothing and exists only as a static instance.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class VersionError extends androidx.credentials.exceptions.domerrors.DomError {

    @NotNull
    public static final String TYPE_VERSION_ERROR = "androidx.credentials.TYPE_VERSION_ERROR";

    @NotNull
    public static final Companion Companion = new Companion(null);

    public VersionError() {
        super(TYPE_VERSION_ERROR);
    }


    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

    }

}
