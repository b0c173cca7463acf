package unnamed;

/**
 * The local recording a finished realtime session leaves: the bytes the encoder wrote (code), the
 * file's path (message), the time spent recording in milliseconds, pauses left out (source), and
 * the file's size (details). The backend hands it to RealtimeBackendListener.onRequest; the
 * session keeps it as its getErrorInfo, and the service turns it into an offline upload request.
 */
public final class RealtimeAudioInfo {
    public final long code;
    public final String message;
    public final long source;
    public final long details;

    public RealtimeAudioInfo(long code, String message, long source, long details) {
        this.code = code;
        this.message = message;
        this.source = source;
        this.details = details;
    }
}
