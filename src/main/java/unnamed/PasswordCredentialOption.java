package unnamed;

import android.os.Bundle;

import androidx.credentials.internal.FrameworkClassParsingException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PasswordCredentialOption extends CredentialOptionBase {
    @NonNull2
    public static final Companion COMPANION = new Companion(null);

    public PasswordCredentialOption(@Nullable3 CallerInfo callerInfo, @NonNull2 Bundle candidateQueryData) {
        // The fixed type string marks this option as a password credential request for the base
        // class.
        super("android.credentials.TYPE_PASSWORD_CREDENTIAL", candidateQueryData, callerInfo);
    }

    @MethodMarker
    @NonNull2
    public static final PasswordCredentialOption fromBundle(@NonNull2 Bundle bundle, @Nullable3 CallerInfo callerInfo) throws FrameworkClassParsingException {
        return COMPANION.create(bundle, callerInfo);
    }

    public static final class Companion {

        @MethodMarker
        @NonNull2
        public final PasswordCredentialOption create(@NonNull2 Bundle data, @Nullable3 CallerInfo callerInfo) throws FrameworkClassParsingException {
            // Any construction failure becomes FrameworkClassParsingException, and the original
            // exception is not kept as the cause.
            try {
                return new PasswordCredentialOption(callerInfo, data);
            } catch (Exception e) {
                throw new FrameworkClassParsingException();
            }
        }

        public Companion() {
        }

        /**
         * The marker is ignored. This overload only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
