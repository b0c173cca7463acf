package unnamed;

/**
 * A frame captured from a subscribed stream: what StreamSubscriber.captureFrame
 * answers. MoziSubscriber answers a YuvFrameResult.
 */
public interface FrameResult {
}
