/*
 * DomError subtype for abort errors: the no-argument constructor hands its TYPE constant to
 * DomError. The empty Companion exists only to fill the static Companion field, and its marker
 * constructor just delegates to the plain one.
 */
package unnamed;

import androidx.credentials.exceptions.domerrors.DomError;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class AbortErrorException extends DomError {
    @NotNull
    public static final String TYPE = "androidx.credentials.TYPE_ABORT_ERROR";
    @NotNull
    public static final Companion Companion = new Companion(null);

    public AbortErrorException() {
        super(TYPE);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
