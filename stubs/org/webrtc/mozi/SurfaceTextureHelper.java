// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): the helper that owns
// the SurfaceTexture a capturer draws into and hands its frames (as textures) to a sink through an
// optional texture filter. No EGL context or texture is made, so no frame arrives; the helper keeps
// its listener, filter, size and rotation, and tells the process-wide monitor of its creation,
// release and disposal.
package org.webrtc.mozi;

import android.graphics.SurfaceTexture;

public class SurfaceTextureHelper {
    /** Hears each helper's creation, release (stopListening) and disposal, by the helper's name. */
    public interface Monitor {
        void onCreate(String stack);

        void onDispose(String stack);

        void onRelease(String stack);
    }

    /** Works on a frame's texture before it goes on (beautifying, effects, snapshots). */
    public interface TextureFilter {
        void filter(EglBase eglBase, TextureInfo textureInfo);

        /** Whether the filter has work to do on frames now. */
        boolean isWorking();

        void release();
    }

    /** One frame's texture: id, size, kind, rotation and the texture's transform. */
    public static class TextureInfo {
        public int id;
        public int width;
        public int height;
        public VideoFrame.TextureBuffer.Type type = VideoFrame.TextureBuffer.Type.OES;
        public int textureRotation;
        public float[] transformMatrix = new float[16];
        /** Time each filter took on this frame, by filter name (set by filters that measure it). */
        public java.util.Map<String, Integer> filterMs;
        /** Set by a filter that drops this frame instead of sending its output on. */
        public boolean dropFrame;
    }

    public static volatile Monitor sMonitor;

    public final String name;
    public final EglBase.Context sharedContext;
    public final SurfaceTexture surfaceTexture;
    public volatile VideoSink listener;
    public volatile TextureFilter textureFilter;
    public int textureWidth;
    public int textureHeight;
    public int frameRotation;
    public boolean disposed;

    private SurfaceTextureHelper(String name, EglBase.Context sharedContext) {
        this.name = name;
        this.sharedContext = sharedContext;
        this.surfaceTexture = new SurfaceTexture(0);
    }

    public static SurfaceTextureHelper create(String name, EglBase.Context sharedContext, long nativeMcsConfig) {
        SurfaceTextureHelper helper = new SurfaceTextureHelper(name, sharedContext);
        Monitor monitor = sMonitor;
        if (monitor != null) {
            monitor.onCreate(name);
        }
        return helper;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public void startListening(VideoSink sink) {
        if (listener != null) {
            throw new IllegalStateException("SurfaceTextureHelper listener has already been set.");
        }
        listener = sink;
    }

    public void stopListening() {
        listener = null;
        Monitor monitor = sMonitor;
        if (monitor != null) {
            monitor.onRelease(name);
        }
    }

    public void setTextureFilter(TextureFilter filter) {
        textureFilter = filter;
    }

    public void setTextureSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Texture size must be positive: " + width + "x" + height);
        }
        textureWidth = width;
        textureHeight = height;
        surfaceTexture.setDefaultBufferSize(width, height);
    }

    public void setFrameRotation(int rotation) {
        frameRotation = rotation;
    }

    public void dispose() {
        dispose(false);
    }

    /** Stops listening and releases the surface texture once; waitForRelease is for the engine's threads. */
    public void dispose(boolean waitForRelease) {
        if (disposed) {
            return;
        }
        disposed = true;
        listener = null;
        surfaceTexture.release();
        Monitor monitor = sMonitor;
        if (monitor != null) {
            monitor.onDispose(name);
        }
    }
}
