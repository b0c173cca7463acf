package unnamed;

/**
 * A camera capturer of the conference SDK (OwtVideoCaptureBridge, the multi-process capturer):
 * the sink a video effect (VideoRenderer.setSink) writes its frames to. Its capture members are
 * added as their callers come into the build.
 */
public interface CameraCapturer {
}
