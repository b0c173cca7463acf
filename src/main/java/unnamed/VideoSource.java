package unnamed;

/**
 * A video source the media resource factory makes at a frame-rate range and resolution ratio
 * (MediaResourceFactory.createVideoSource). No caller uses one yet.
 */
public interface VideoSource {
}
