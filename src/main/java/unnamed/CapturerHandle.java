package unnamed;

/**
 * A screen or camera capturer the client's media provider makes (
 * MediaSourceProvider.createScreenCapturer/createCameraCapturer). No caller uses one yet.
 */
public interface CapturerHandle {
}
