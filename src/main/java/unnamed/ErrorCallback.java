package unnamed;

/** Hears that a realtime session request failed, with its error code and message. */
public interface ErrorCallback {
    void onError(String code, String message);
}
