/*
 * Binds an EGL window surface to a stored Android Surface or SurfaceTexture, makes the context
 * current, can clear it once to a colour, and then tells a listener that rendering can start. The
 * synchronized setters store the EglBase, target, clear colour and listener under the same lock
 * that run holds, so configuration has to be done before run executes on the thread that will own
 * the GL context. run returns early when the target or EglBase is missing or the EglBase already
 * has a surface, so repeated runs don't create a second surface.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Build;
import android.view.Surface;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.Logging;

public class FrameBundleEglRender implements Runnable {

    public RendererEventListener callback;
    public boolean detachBeforeSurface;
    public EglBase eglBase;
    public volatile Object surface;

    public float[] clearColor;

    public FrameBundleEglRender() {}

    public synchronized boolean hasSurface() {
        return this.surface != null;
    }

    /**
     * A Surface reports isValid directly, but a SurfaceTexture can report its released state only
     * from API 26 (O), so older devices treat it as valid; any other object, or null, is invalid.
     */
    public synchronized boolean isSurfaceValid() {
        if (surface instanceof Surface) {
            return ((Surface) surface).isValid();
        } else if (surface instanceof SurfaceTexture) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return !((SurfaceTexture) surface).isReleased();
            } else {
                return true;
            }
        }
        return false;
    }

    public synchronized void setEglBase(EglBase sharedContext) {
        this.eglBase = sharedContext;
    }

    public void setDetachBeforeSurface(boolean detachBeforeSurface) {
        this.detachBeforeSurface = detachBeforeSurface;
    }

    public synchronized void setCallback(RendererEventListener callback) {
        this.callback = callback;
    }

    public synchronized void setSurface(Object surface) {
        this.surface = surface;
    }

    public synchronized void setClearColor(float[] clearColor) {
        this.clearColor = clearColor;
    }

    @Override
    public synchronized void run() {
        if (surface == null || eglBase == null || eglBase.hasSurface()) {
            return;
        }

        // Can release the current context binding before the surface is created; a failure here is
        // only logged, so surface creation still goes ahead.
        if (detachBeforeSurface) {
            try {
                eglBase.detachCurrent();
            } catch (Throwable e) {
                Logging.d("FrameBundleEglRender", "detach context failed before create surface: " + e.getMessage());
            }
        }
        if (surface instanceof Surface) {
            eglBase.createSurface((Surface) surface);
        } else if (surface instanceof SurfaceTexture) {
            eglBase.createSurface((SurfaceTexture) surface);
        } else {
            // Any other target type throws, even after the detach above has already run.
            throw new IllegalStateException("Invalid surface: " + surface);
        }
        eglBase.makeCurrent();
        // The clear runs only for exactly four components (RGBA), and one clear plus a swap shows
        // that colour on screen immediately.
        if (clearColor != null && clearColor.length == 4) {
            GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            eglBase.swapBuffers();
        }
        // Necessary for YUV frames with odd width.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);

        // The listener is called last, once the surface is current and the unpack alignment is
        // set.
        if (callback != null) {
            callback.onRenderStart();
        }
    }

    public FrameBundleEglRender(int i) {}
}
