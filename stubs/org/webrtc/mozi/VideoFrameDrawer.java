// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): draws a video frame
// with a GlRectDrawer. Texture frames go to the drawer as they are (full-frame viewport); the
// engine's I420 upload is not rebuilt, so other buffers are not drawn.
package org.webrtc.mozi;

public class VideoFrameDrawer {
    public void drawFrame(VideoFrame frame, GlRectDrawer drawer) {
        int width = frame.getRotatedWidth();
        int height = frame.getRotatedHeight();
        VideoFrame.Buffer buffer = frame.getBuffer();
        if (buffer instanceof TextureBufferImpl) {
            TextureBufferImpl texture = (TextureBufferImpl) buffer;
            float[] matrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(texture.getTransformMatrix());
            if (texture.getType() == VideoFrame.TextureBuffer.Type.OES) {
                drawer.drawOes(texture.getTextureId(), matrix, width, height, 0, 0, width, height);
            } else {
                drawer.drawRgb(texture.getTextureId(), matrix, width, height, 0, 0, width, height);
            }
        }
    }

    /**
     * Draws a texture frame with the renderer into the viewport, its transform combined with the
     * additional render matrix; other buffers are not uploaded (not rebuilt).
     */
    public void drawFrame(VideoFrame frame, unnamed.TextureRenderer renderer, android.graphics.Matrix additionalRenderMatrix,
            int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
        VideoFrame.Buffer buffer = frame.getBuffer();
        if (buffer instanceof TextureBufferImpl) {
            TextureBufferImpl texture = (TextureBufferImpl) buffer;
            android.graphics.Matrix matrix = new android.graphics.Matrix(texture.getTransformMatrix());
            if (additionalRenderMatrix != null) {
                matrix.preConcat(additionalRenderMatrix);
            }
            renderer.drawTexture(texture.getTextureId(), RendererCommon.convertMatrixFromAndroidGraphicsMatrix(matrix),
                    frame.getRotatedWidth(), frame.getRotatedHeight(), viewportWidth, viewportHeight, viewportX, viewportY, false);
        }
    }

    public void release() {
    }
}
