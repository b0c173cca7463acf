/*
 * Represents a create-credential request of the password type, giving BeginCreateCredentialRequest
 * a fixed type string, the candidate query bundle and the caller info. fromBundle delegates to the
 * Companion's create, which turns any exception raised during construction into
 * FrameworkClassParsingException.
 */
package unnamed;

import android.os.Bundle;
import androidx.credentials.provider.BeginCreateCredentialRequest;
import androidx.credentials.provider.CallingAppInfo;

import androidx.credentials.internal.FrameworkClassParsingException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PasswordCredentialOption extends BeginCreateCredentialRequest {
    @NotNull
    public static final Companion COMPANION = new Companion(null);

    public PasswordCredentialOption(@Nullable CallingAppInfo callerInfo, @NotNull Bundle candidateQueryData) {
        super("android.credentials.TYPE_PASSWORD_CREDENTIAL", candidateQueryData, callerInfo);
    }

    @MethodMarker
    @NotNull
    public static final PasswordCredentialOption fromBundle(@NotNull Bundle bundle, @Nullable CallingAppInfo callerInfo) throws FrameworkClassParsingException {
        return COMPANION.create(bundle, callerInfo);
    }

    public static final class Companion {

        @MethodMarker
        @NotNull
        public final PasswordCredentialOption create(@NotNull Bundle data, @Nullable CallingAppInfo callerInfo) throws FrameworkClassParsingException {
            try {
                return new PasswordCredentialOption(callerInfo, data);
            } catch (Exception e) {
                // The caught exception is not attached as a cause, so callers see only the parsing
                // failure.
                throw new FrameworkClassParsingException();
            }
        }

        public Companion() {
        }

        /**
         * The marker only selects this overload, which delegates to the no-argument constructor;
         * COMPANION is built through it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
