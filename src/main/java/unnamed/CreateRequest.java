package unnamed;

/**
 * A request to create an audio memo from a recorded file: recorded on this phone with its text
 * (LocalCreateRequest) or on the recorder without text (RemoteCreateRequest).
 */
public abstract class CreateRequest {
    public abstract String getContent();

    public abstract String getAudioPath();

    public abstract long getDurationMs();
    public abstract long getCreatedAtMs();
}
