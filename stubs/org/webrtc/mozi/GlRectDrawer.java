// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): the drawer that draws
// an OES or RGB texture into a viewport rectangle. The engine's shader programs are not
// rebuilt: each draw only sets the viewport it was given.
package org.webrtc.mozi;

import android.opengl.GLES20;

public class GlRectDrawer {
    private boolean released;

    public void drawOes(int oesTextureId, float[] texMatrix, int frameWidth, int frameHeight,
            int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
        viewport(viewportX, viewportY, viewportWidth, viewportHeight);
    }

    public void drawRgb(int textureId, float[] texMatrix, int frameWidth, int frameHeight,
            int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
        viewport(viewportX, viewportY, viewportWidth, viewportHeight);
    }

    private void viewport(int x, int y, int width, int height) {
        if (released) {
            throw new IllegalStateException("GlRectDrawer released");
        }
        GLES20.glViewport(x, y, width, height);
    }

    public void release() {
        released = true;
    }
}
