/*
 * Renderer contract for WebRTC video frames. Frames are converted to FrameType and delivered to
 * added sinks, with mirroring, readiness and dimension controls.
 */
package unnamed;

import org.webrtc.mozi.VideoFrame;

public interface VideoRenderer2 {
    void addSink(FrameType sink);

    FrameType convertFrame(VideoFrame videoFrame);

    CaptureSource getRenderView();

    String getTrackId();

    boolean isMirror();

    boolean isReady();

    void removeSink(FrameType sink);

    void setDimensions(int i, int i2);

    void setMirror(boolean z);
}
