package unnamed;

/**
 * Builds a VoiceBroadcaster from a string, a request and a listener. The result is declared
 * non-null.
 */
public interface SessionFactory {
    @NonNull2
    VoiceBroadcaster create(@NonNull2 String str, @NonNull2 RealtimeMinutesRequest realtimeMinutesRequest, @NonNull2 SessionEventListener sessionEventListener);
}
