package unnamed;

/**
 * Stand-in for the native WebRTC/MCS engine's texture drawer that FrameBufferDrawer and
 * VideoFrameDrawer draw through: a texture with its transform, the frame's size and the output
 * viewport. The engine's shader programs are not rebuilt; nothing in the tree implements it.
 */
public interface TextureRenderer {
    void drawTexture(int textureId, float[] texMatrix, int frameWidth, int frameHeight, int outputWidth,
                     int outputHeight, int viewportX, int viewportY, boolean displayRotate);
}
