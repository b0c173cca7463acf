// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): its GL helpers, the
// texture generation and the GL error check, written over android.opengl.GLES20.
package org.webrtc.mozi;

import android.opengl.GLES20;

public class GlUtil {
    private GlUtil() {
    }

    /** Throws when GL reports an error after the named operation. */
    public static void checkGlError(String msg) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(msg + ": GLES20 error: " + error);
        }
    }

    /** A new texture of the given target, linear filtering, clamped to its edges. */
    public static int generateTexture(int target) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        int id = textures[0];
        GLES20.glBindTexture(target, id);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        checkGlError("generateTexture");
        return id;
    }

    /** Throws when a shader attribute or uniform was not found (location below 0). */
    public static void checkLocation(int location, String label) {
        if (location < 0) {
            throw new RuntimeException("Unable to locate '" + label + "' in program");
        }
    }

    /**
     * Uploads RGBA pixels into a 2D texture: a new one when usedTextureId is -1, else that texture
     * is filled again. Returns the texture's id.
     */
    public static int createTexture(java.nio.ByteBuffer data, int width, int height, int usedTextureId) {
        int id = usedTextureId;
        if (id == -1) {
            id = generateTexture(GLES20.GL_TEXTURE_2D);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, data);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, data);
        }
        checkGlError("createTexture");
        return id;
    }
}
