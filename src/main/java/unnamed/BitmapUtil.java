package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import org.webrtc.mozi.GlRectDrawer;
import org.webrtc.mozi.GlUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a GL texture back into a bitmap, on the thread whose EGL context owns the texture. An RGB
 * texture is read through a framebuffer it is attached to; an OES (camera) texture is first drawn
 * into an RGB one. Rows come out of GL bottom first, as the texture's own orientation.
 */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    public static Bitmap fromTexture(int textureId, int width, int height, boolean oes) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        int rgbTexture = textureId;
        int[] framebuffer = new int[1];
        GLES20.glGenFramebuffers(1, framebuffer, 0);
        try {
            if (oes) {
                rgbTexture = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, rgbTexture, 0);
            if (oes) {
                GlRectDrawer drawer = new GlRectDrawer();
                drawer.drawOes(textureId, IDENTITY, width, height, 0, 0, width, height);
                drawer.release();
            }
            ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
            GlUtil.checkGlError("fromTexture");
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            pixels.rewind();
            bitmap.copyPixelsFromBuffer(pixels);
            return bitmap;
        } finally {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glDeleteFramebuffers(1, framebuffer, 0);
            if (rgbTexture != textureId) {
                GLES20.glDeleteTextures(1, new int[] {rgbTexture}, 0);
            }
        }
    }

    private static final float[] IDENTITY = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
}
