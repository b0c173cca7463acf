/*
 * A DomError whose type is fixed to the constraint-error type string. It also carries an empty
 * Companion holder, whose marker-taking constructor just delegates to the no-argument one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class ConstraintError extends androidx.credentials.exceptions.domerrors.DomError {
    public ConstraintError() {
        super(TYPE_CONSTRAINT_ERROR);
    }

    @NotNull
    public static final String TYPE_CONSTRAINT_ERROR = "androidx.credentials.TYPE_CONSTRAINT_ERROR";

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
