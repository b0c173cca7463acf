/*
 * Owns an external OES texture with its SurfaceTexture, a Surface that producers draw into, and a
 * VideoFrame describing the texture for consumers. When a producer posts a frame, onFrameAvailable
 * forwards it to the FrameListener on the looper of the thread that built the wrapper; the
 * consumer then calls updateTexImage to latch it into the texture. retain and release keep a usage
 * count that isIdle checks, and releaseResources frees the surface objects and the GL texture.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.concurrent.atomic.AtomicLong;

import org.webrtc.mozi.GlUtil;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.TextureBufferImpl;
import org.webrtc.mozi.VideoFrame;
import androidx.annotation.NonNull;

public class SurfaceTextureWrapper implements SurfaceTexture.OnFrameAvailableListener {

    /**
     * Count of current users; release does not clamp it, so it can drop below zero, and isIdle
     * treats any value at or below zero as idle.
     */
    public final AtomicLong refCount = new AtomicLong(0);

    public final String name;

    public Surface surface;

    public int textureId;

    public final FrameListener listener;

    public SurfaceTexture surfaceTexture;

    public VideoFrame textureFrame;

    public interface FrameListener {
        void onTextureReady(SurfaceTextureWrapper surfaceTextureWrapper);
    }

    /**
     * Must run on a thread that has a Looper, which then receives frame callbacks, and a current
     * GL context for texture generation. The frame wraps the texture with an identity matrix,
     * rotation 0 and timestamp 0.
     */
    public SurfaceTextureWrapper(String name, int width, int height, @NonNull FrameListener frameListener) {
        this.name = name;
        this.listener = frameListener;
        // 36197 is GL_TEXTURE_EXTERNAL_OES
        int generatedTexture = GlUtil.generateTexture(36197);
        this.textureId = generatedTexture;
        SurfaceTexture texture = new SurfaceTexture(generatedTexture);
        this.surfaceTexture = texture;
        texture.setOnFrameAvailableListener(this, new Handler(Looper.myLooper()));
        this.surfaceTexture.setDefaultBufferSize(width, height);
        this.textureFrame = new VideoFrame(new TextureBufferImpl(width, height, VideoFrame.TextureBuffer.Type.OES, this.textureId, new Matrix(), 0, null, null, null, null), 0, 0L);
        this.surface = new Surface(this.surfaceTexture);
    }

    public VideoFrame getTextureBuffer() {
        return this.textureFrame;
    }

    /**
     * Timestamp of the image latched by the most recent updateTexImage.
     */
    public long getTimestamp() {
        return this.surfaceTexture.getTimestamp();
    }

    /**
     * SurfaceTexture.isReleased exists only from API 26, so older devices always report false.
     */
    public boolean isReleased() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.surfaceTexture.isReleased();
    }

    public boolean isSurfaceValid() {
        Surface current = this.surface;
        return current != null && current.isValid();
    }

    /**
     * Hardware canvas from the Surface; each lock must be followed by unlockCanvasAndPost.
     */
    public Canvas lockCanvas() {
        return this.surface.lockHardwareCanvas();
    }

    public void retain() {
        this.refCount.incrementAndGet();
    }

    public void release() {
        this.refCount.decrementAndGet();
    }

    /**
     * A second call does nothing more, because the objects are nulled and textureId is set to -1
     * so both steps are skipped. Deleting the texture needs the GL context current on this thread,
     * and afterwards updateTexImage, lockCanvas and getTimestamp would dereference null.
     */
    public void releaseResources() {
        SurfaceTexture texture = this.surfaceTexture;
        if (texture != null) {
            texture.setOnFrameAvailableListener(null);
            this.surfaceTexture.release();
            this.surface.release();
            this.textureFrame = null;
            this.surfaceTexture = null;
            this.surface = null;
        }
        int texId = this.textureId;
        if (texId > 0) {
            GLES20.glDeleteTextures(1, new int[]{texId}, 0);
            this.textureId = -1;
        }
    }

    public void resetRetainCount() {
        this.refCount.set(0L);
    }

    /**
     * Does nothing once resources are released, and on API 26+ logs and skips a released
     * SurfaceTexture. A new frame object is built, so frames obtained earlier from
     * getTextureBuffer keep the old size.
     */
    public void setBufferSize(int width, int height) {
        SurfaceTexture texture = this.surfaceTexture;
        if (texture != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && texture.isReleased()) {
                Logging.e(this.name, "Invalid surfaceTexture. The texture cannot be update buffer size.");
                return;
            }
            this.textureFrame = new VideoFrame(new TextureBufferImpl(width, height, VideoFrame.TextureBuffer.Type.OES, this.textureId, new Matrix(), 0, null, null, null, null), 0, 0L);
            this.surfaceTexture.setDefaultBufferSize(width, height);
        }
    }

    public boolean isIdle() {
        return this.refCount.get() <= 0;
    }

    public void unlockCanvasAndPost(Canvas canvas) {
        this.surface.unlockCanvasAndPost(canvas);
    }

    /**
     * Latches the newest posted frame into the texture; must run on the thread that owns the GL
     * context.
     */
    public void updateTexImage() {
        this.surfaceTexture.updateTexImage();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.listener.onTextureReady(this);
    }

    @Override
    @NonNull
    public String toString() {
        return this.name;
    }
}
