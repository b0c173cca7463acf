package unnamed;

/**
 * Hears the result of a realtime session request: the value on success (the voice broadcast
 * languages of RealtimeEngine.startVoiceBroadcast, a device mark), else the error code and message.
 */
public interface ErrorCallback {
    void onSuccess(Object result);

    void onError(String code, String message);
}
