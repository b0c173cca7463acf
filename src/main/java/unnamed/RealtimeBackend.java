package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Builds a session's RealtimeEngine from its session id, a request and a listener. The result is
 * declared non-null.
 */
public interface RealtimeBackend {
    @NotNull
    RealtimeEngine create(@NotNull String str, @NotNull RealtimeMinutesRequest realtimeMinutesRequest, @NotNull RealtimeBackendListener sessionEventListener);
}
