package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Builds a VoiceBroadcaster from a string, a request and a listener. The result is declared
 * non-null.
 */
public interface SessionFactory {
    @NotNull
    VoiceBroadcaster create(@NotNull String str, @NotNull RealtimeMinutesRequest realtimeMinutesRequest, @NotNull SessionEventListener sessionEventListener);
}
