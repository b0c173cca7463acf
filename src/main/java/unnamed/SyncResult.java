package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * How a recorder file's sync to the phone ended: Synced, Unavailable (no
 * recorder service, or the file's recorder is not the connected one) or Failed with the recorder
 * module's code and message.
 */
public abstract class SyncResult {
    private SyncResult() {
    }

    public static final class Synced extends SyncResult {
        public static final Synced INSTANCE = new Synced();
    }

    public static final class Unavailable extends SyncResult {
        public static final Unavailable INSTANCE = new Unavailable();
    }

    public static final class Failed extends SyncResult {
        @NotNull
        public final String code;
        @NotNull
        public final String message;

        public Failed(@NotNull String code, @NotNull String message) {
            this.code = code;
            this.message = message;
        }
    }
}
