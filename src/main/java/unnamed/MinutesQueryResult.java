package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

/**
 * The server's answer on an offline-minutes task (RemoteApi.requestDetail): still pending, or
 * done with its minutes id and page, or failed with an error code and message.
 */
public final class MinutesQueryResult {
    public final boolean pending;
    @NotNull public final String minutesId;
    @NotNull public final String resultUrl;
    @NotNull public final String errorCode;
    @NotNull public final String errorMessage;

    public MinutesQueryResult(boolean pending, @NotNull String minutesId, @NotNull String resultUrl,
                              @NotNull String errorCode, @NotNull String errorMessage) {
        this.pending = pending;
        this.minutesId = minutesId;
        this.resultUrl = resultUrl;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** Default arguments: bits 1, 2, 4, 8, 16 leave the minutes id, page, error code and message empty. */
    public MinutesQueryResult(boolean pending, String minutesId, String resultUrl, String errorCode,
                              String errorMessage, int mask, DefaultConstructorMarker marker) {
        this(pending, (mask & 2) != 0 ? "" : minutesId, (mask & 4) != 0 ? "" : resultUrl,
                (mask & 8) != 0 ? "" : errorCode, (mask & 0x10) != 0 ? "" : errorMessage);
    }
}
