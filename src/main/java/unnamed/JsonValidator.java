/*
 * Tells whether a string parses as a JSON object, offered both as a static method and through the
 * Kotlin-style companion that it forwards to.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.RestrictTo;
import org.jetbrains.annotations.NotNull;

public final class JsonValidator {
    @NotNull
    public static final Companion companion = new Companion(null);

    @MethodMarker
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final boolean isValidJson(@NotNull String jsonString) {
        return companion.isValidJson(jsonString);
    }

    public static final class Companion {
        public Companion() {}

        @MethodMarker
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public final boolean isValidJson(@NotNull String jsonString) {
            Intrinsics.checkNotNullParameter(jsonString, "jsonString");
            // An empty string is rejected before any parse is tried.
            if (jsonString.length() == 0) {
                return false;
            }
            try {
                // The JSONObject constructor throws for text that is not an object, such as the
                // array [1], and the catch turns any such exception into false.
                new JSONObject(jsonString);
                return true;
            } catch (Exception unused) {
                return false;
            }
        }

        /**
         * The marker argument is ignored; this just runs the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
