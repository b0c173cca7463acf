package unnamed;

/**
 * Callback for a session start and for notifications carrying a url and data.
 */
public interface SessionListener2 {

    void onStarted();

    void onNotify(@NonNull2 String url, @NonNull2 String data);
}
