package unnamed;

import android.content.Context;

import owt.base.LocalStream;
import owt.base.OwtSessionConfig;
import owt.base.Stream;
import owt.base.VideoCapturer;

/**
 * The local camera mirror of a single-talk P2P call: P2pSession starts it when the
 * session is a single talk. It keeps the camera's facing, the publish size the access token gives
 * and whether capture runs, and hands the call's local stream a capturer of that camera. The camera
 * itself is a device the media engine drives; no frames are made here.
 */
public class LocalMirrorHelper {
    public enum Mode {
        LocalMirror
    }

    public final Context context;
    public final OwtSessionConfig sessionConfig;
    public final PublishOptionsHolder publishOptions;
    private Mode mode;
    private boolean frontCamera = true;
    private boolean capturing;
    private int width = 640;
    private int height = 480;
    private int fps = 15;
    private LocalStream stream;
    private final VideoCapturer capturer = new VideoCapturer() {
        @Override
        public Stream.StreamSourceInfo.VideoSourceInfo getVideoSource() {
            return Stream.StreamSourceInfo.VideoSourceInfo.CAMERA;
        }

        @Override
        public int getPublishWidth() {
            return width;
        }

        @Override
        public int getPublishHeight() {
            return height;
        }

        @Override
        public int getRotation() {
            return 0;
        }

        @Override
        public int getFps() {
            return fps;
        }
    };

    public LocalMirrorHelper(Context context, OwtSessionConfig sessionConfig, PublishOptionsHolder publishOptions) {
        this.context = context;
        this.sessionConfig = sessionConfig;
        this.publishOptions = publishOptions;
    }

    public synchronized void start(Mode mode) {
        this.mode = mode;
    }

    /** Active from start until release. */
    public synchronized boolean isActive() {
        return mode != null;
    }

    public synchronized void release() {
        capturing = false;
        mode = null;
        stream = null;
    }

    /** The token's publish size; an attached stream takes it at once. */
    public synchronized void setResolution(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        if (stream != null) {
            stream.refresh(capturer);
        }
    }

    /** Facing front unless the intent asks for the back camera. */
    public synchronized void setCameraIntent(CameraIntent intent) {
        if (intent != null && intent.facing != CameraIntent.FACING_UNSPECIFIED) {
            frontCamera = intent.facing == CameraIntent.FACING_FRONT;
        }
    }

    public synchronized boolean isFrontCamera() {
        return frontCamera;
    }

    public VideoCapturer getVideoCapturer() {
        return capturer;
    }

    public synchronized void attachStream(LocalStream stream) {
        this.stream = stream;
    }

    public synchronized void startCapture() {
        capturing = isActive();
    }

    public synchronized void stopCapture() {
        capturing = false;
    }
}
