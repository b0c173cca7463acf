package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

/** The minutes made (or being made) from a file; async means the server is still generating them. */
public final class GenerateMinutesResult {
    @NotNull
    public final String minutesId;
    @NotNull
    public final String minutesUrl;
    public final boolean async;

    public GenerateMinutesResult(@NotNull String minutesId, @NotNull String minutesUrl, boolean async) {
        this.minutesId = minutesId;
        this.minutesUrl = minutesUrl;
        this.async = async;
    }

    /** Defaults form: bit 4 leaves async false. */
    public GenerateMinutesResult(String minutesId, String minutesUrl, boolean async, int mask, DefaultConstructorMarker marker) {
        this(minutesId, minutesUrl, (mask & 4) != 0 ? false : async);
    }
}
