/*
 * Declares a permission request that takes permission names, optional text and a result callback.
 * A static helper fills in defaulted arguments.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PermissionRequester {
    public final static class DefaultArgsBridge {
        public static void requestPermissionsWithDefaults(
                PermissionRequester adapter, String[] permissions, CharSequence charSequence,
                ResultCallback23 resultCallback, int flags, Object superMarker
        ) {
            // A non-null marker means a super call with defaults, which throws
            // UnsupportedOperationException.
            if (superMarker != null) {
                throw new UnsupportedOperationException
                        ("Super calls with default arguments not supported in this target, "
                                +
                                "function: requestPermissions");
            } else {
                // Bit value 2 marks the text as omitted and forces it to null: flags 2 or 3 drop
                // any passed text, while 0 or 1 keep it.
                if ((flags & 2) != 0) charSequence = null;
                adapter.requestPermissions(permissions, charSequence, resultCallback);
            }
        }
    }

    void requestPermissions(@NotNull String[] permissions,
                            @Nullable CharSequence charSequence,
                            @NotNull ResultCallback23 resultCallback);

}
