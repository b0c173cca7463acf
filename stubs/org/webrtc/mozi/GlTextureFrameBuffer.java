// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): a texture-backed
// frame buffer. No GL storage is made (no EGL context exists here): it keeps its pixel format and
// size, and its ids stay 0.
package org.webrtc.mozi;

public class GlTextureFrameBuffer {
    private final int pixelFormat;
    private int width;
    private int height;

    public GlTextureFrameBuffer(int pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameBufferId() {
        return 0;
    }

    public int getTextureId() {
        return 0;
    }

    public void release() {
        width = 0;
        height = 0;
    }
}
