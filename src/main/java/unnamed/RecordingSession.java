package unnamed;

import kotlin.jvm.functions.Function1;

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
    @Nullable3
    RealtimeMinutesSession startSession(@NonNull2 RealtimeMinutesRequest request);

    /**
     * Returns the current session, may be null.
     */
    @Nullable3
    RealtimeMinutesSession currentSession();

    /**
     * 添加监听器
     */
    void addListener(@NonNull2 RealtimeMinutesListener listener);

    /**
     * 移除监听器
     */
    void removeListener(@NonNull2 RealtimeMinutesListener listener);

    /**
     * block maps a SessionContext to T. The result is nullable, so callers must handle null.
     */
    @Nullable3
    <T extends RealtimeMinutesSession> T execute(@NonNull2 RealtimeMinutesRequest request, @NonNull2 Function1<? super SessionContext, ? extends T> block);

    boolean isRecording();
}
