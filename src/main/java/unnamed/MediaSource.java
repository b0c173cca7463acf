/*
 * Interface for a media source that is also a session client, exposing duration, playing and ready
 * flags, and factories for sessions and streams.
 */
package unnamed;

public interface MediaSource extends OwtSessionClient {
    long getDurationMs();

    RenderView getFormat();

    SessionConnection createSession(ConnectionMode readyState);

    boolean isPlaying();

    boolean isReady();

    ImageHandler createStream(ImageHandler.Flags localStreamParam);

    MediaResourceFactory getConfig2();

    FrameProcessor getInfo();

    FrameProcessor getStatus();
}
