package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The recorder's live minutes (DingerRealtimeMinutesServiceImpl implements it): one live
 * session at a time, either over a connected recorder's audio or for a 4G recorder that joins the
 * conference of its own RTC translate task.
 */
public interface DingerRealtimeSession {
    @Nullable
    RealtimeMinutesSession currentSession();

    void create(@NotNull DingerSession dingerSession, @NotNull RealtimeMinutesRequest request, @NotNull ResultCallback20<RealtimeMinutesSession> callback);

    void createFor4GBoundDevice(@NotNull DingerSession dingerSession, @NotNull RealtimeMinutesRequest request, @NotNull ResultCallback20<RealtimeMinutesSession> callback);
}
