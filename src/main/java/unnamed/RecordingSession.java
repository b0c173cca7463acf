package unnamed;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RecordingSession {

    /**
     * Closes this recording session.
     * 关闭录制会话
     */
    void close();

    /**
     * Starts a session with the given request.
     * @param request the params for the session
     */
    @Nullable
    RealtimeMinutesSession startSession(@NotNull RealtimeMinutesRequest request);

    /**
     * Returns the current session, may be null.
     */
    @Nullable
    RealtimeMinutesSession getCurrentSession();

    /**
     * 添加监听器
     */
    void addListener(@NotNull RealtimeMinutesListener listener);

    /**
     * 移除监听器
     */
    void removeListener(@NotNull RealtimeMinutesListener listener);

    /**
     * block maps a SessionContext to T. The result is nullable, so callers must handle null.
     */
    @Nullable
    <T extends RealtimeMinutesSession> T execute(@NotNull RealtimeMinutesRequest request, @NotNull Function1<? super SessionContext, ? extends T> block);

    boolean isRecording();
}
