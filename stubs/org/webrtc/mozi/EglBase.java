// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): the EGL context
// holder that renderers and capturers share. The media engine is not rebuilt, so no EGL context
// is made: the calls only keep track of whether a surface is attached.
package org.webrtc.mozi;

import android.graphics.SurfaceTexture;

public class EglBase {
    /** A shared EGL context as handed between renderers. */
    public interface Context {
    }

    public static final int[] CONFIG_PLAIN = {};
    public static final int[] CONFIG_RGBA = {};

    private final Context context = new Context() {
    };
    private boolean hasSurface;

    public static EglBase create() {
        return new EglBase();
    }

    public static EglBase create(Context sharedContext) {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void createSurface(SurfaceTexture surfaceTexture) {
        hasSurface = true;
    }

    public void createSurface(android.view.Surface surface) {
        hasSurface = true;
    }

    public boolean hasSurface() {
        return hasSurface;
    }

    public void makeCurrent() {
    }

    public void detachCurrent() {
    }

    public void swapBuffers() {
    }

    public void releaseSurface() {
        hasSurface = false;
    }

    public void release() {
        hasSurface = false;
    }
}
