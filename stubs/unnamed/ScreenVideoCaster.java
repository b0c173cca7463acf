/*
 * Stand-in for the OWT engine's screen video capturer: OwtMediaCaster makes one for a P2P
 * call's screen cast and a local stream takes it as its capturer. The engine that turns a media
 * projection into frames is not rebuilt: it keeps the projection and the publish size and whether
 * capture runs; no frames are produced.
 */
package unnamed;

import android.content.Context;
import android.media.projection.MediaProjection;

import owt.base.OwtSessionConfig;
import owt.base.Stream;
import owt.base.VideoCapturer;

public class ScreenVideoCaster implements VideoCapturer {
    public final String name;
    public final Context context;
    public final int width;
    public final int height;
    public final int fps;
    public final OwtSessionConfig sessionConfig;
    public boolean projectionMode;
    public MediaProjection.Callback projectionCallback;
    public MediaProjection projection;
    private boolean capturing;

    public ScreenVideoCaster(String name, Context context, Object owner, int width, int height, int fps,
            OwtSessionConfig sessionConfig) {
        this.name = name;
        this.context = context;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.sessionConfig = sessionConfig;
    }

    public void setProjectionMode(boolean projectionMode) {
        this.projectionMode = projectionMode;
    }

    public void setProjectionCallback(MediaProjection.Callback callback) {
        this.projectionCallback = callback;
    }

    public void setExternalMediaProjection(MediaProjection projection) {
        this.projection = projection;
    }

    public synchronized void startCapture() {
        capturing = projection != null;
    }

    public synchronized void stopCapture() {
        capturing = false;
    }

    public synchronized boolean isCapturing() {
        return capturing;
    }

    @Override
    public Stream.StreamSourceInfo.VideoSourceInfo getVideoSource() {
        return Stream.StreamSourceInfo.VideoSourceInfo.SCREEN_CAST;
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
}
