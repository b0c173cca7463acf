// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): a video frame's GL
// texture buffer (its texture id and type, size and the texture transform). Counted references
// run the release callback when the last one is given back; toI420 is not rebuilt (null).
package org.webrtc.mozi;

import android.graphics.Matrix;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

public class TextureBufferImpl implements VideoFrame.TextureBuffer {
    private final int width;
    private final int height;
    private final Type type;
    private final int id;
    private final Matrix transformMatrix;
    private final Handler toI420Handler;
    private final Runnable releaseCallback;
    private final AtomicInteger refCount = new AtomicInteger(1);

    public TextureBufferImpl(int width, int height, Type type, int id, Matrix transformMatrix,
            Handler toI420Handler, Runnable releaseCallback) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.id = id;
        this.transformMatrix = transformMatrix;
        this.toI420Handler = toI420Handler;
        this.releaseCallback = releaseCallback;
    }

    /**
     * The engine's long form (SurfaceTextureWrapper's placeholder frame): after the transform a
     * flag and three native helpers (the I420 handler, converter and release hook), which the
     * engine is not rebuilt to use; the buffer keeps its size, type, texture and transform.
     */
    public TextureBufferImpl(int width, int height, Type type, int id, Matrix transformMatrix,
            int flags, Handler toI420Handler, Object yuvConverter, Runnable releaseCallback, Object refCountMonitor) {
        this(width, height, type, id, transformMatrix, toI420Handler, releaseCallback);
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public int getTextureId() {
        return id;
    }

    public Matrix getTransformMatrix() {
        return transformMatrix;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public VideoFrame.I420Buffer toI420() {
        return null;
    }

    @Override
    public void retain() {
        refCount.incrementAndGet();
    }

    @Override
    public boolean isReleased() {
        return refCount.get() <= 0;
    }

    @Override
    public void release() {
        if (refCount.decrementAndGet() == 0 && releaseCallback != null) {
            releaseCallback.run();
        }
    }
}
