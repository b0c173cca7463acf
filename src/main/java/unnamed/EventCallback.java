package unnamed;

/**
 * Receives an event name, the upload's info and a callback, none null.
 */
public interface EventCallback {
    void onEvent(@NeverNull String name, @NeverNull FileUploadInfo info, @NeverNull UploadCallback3 callback);
}
