/*
 * OpenGL ES 2.0 program that samples a second texture and multiplies every channel of the first
 * texture's color by the second texture's alpha. onInit looks up the extra attribute and uniforms
 * after the base setup has run. draw binds the second texture to unit 3 and supplies its matrix
 * and coordinates. loadTexture queues the upload through runOnDraw rather than touching GL
 * immediately, and textureId of -1 means no second texture has been created.
 */
package unnamed;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

import org.webrtc.mozi.GlUtil;

public class TwoTextureProgram extends TextureProgram {
    /**
     * Transforms the position by uMVPMatrix and each coordinate set by its own texture matrix;
     * only the xy of each result is passed on.
     */
    public static final String VERTEX_SHADER = "uniform mat4 uMVPMatrix;\nuniform mat4 uTexMatrix;\nuniform mat4 uTexMatrix2;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\n" +
            "attribute vec4 aTextureCoord2;\nvarying vec2 vTextureCoord;\nvarying vec2 vTextureCoord2;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "    vTextureCoord = ( uTexMatrix * aTextureCoord).xy;\n" +
            "    vTextureCoord2 = (uTexMatrix2 * aTextureCoord2).xy;\n" +
            "}\n";

    /**
     * RGB and alpha of c1 are all scaled by c2.a: where c2 is transparent the output is
     * transparent black, and where c2 is opaque c1 passes through unchanged.
     */
    public static final String FRAGMENT_SHADER = "" +
            "varying highp vec2 vTextureCoord;\n" +
            " varying highp vec2 vTextureCoord2;\n" +
            " \n" +
            " uniform sampler2D sTexture;\n" +
            " uniform sampler2D sTexture2;\n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "     lowp vec4 c1 = texture2D(sTexture, vTextureCoord);\n" +
            "\t lowp vec4 c2 = texture2D(sTexture2, vTextureCoord2);\n" +
            "     \n" +
            "     lowp vec4 outputColor;\n" +
            "     \n" +

            "     outputColor.r = c1.r * c2.a;\n" +
            "\n" +
            "     outputColor.g = c1.g * c2.a;\n" +
            "     \n" +
            "     outputColor.b = c1.b * c2.a;\n" +
            "     \n" +
            "     outputColor.a = c1.a * c2.a;\n" +
            "     \n" +
            "     gl_FragColor = outputColor;\n" +
            " }";

    /**
     * Filled in by onInit; they hold valid values only after it has run.
     */
    public int textureCoord2Location;
    public int sTexture2Location;
    public int uTexMatrix2Location;
    /**
     * -1 means no texture yet; loadTexture's queued task checks this to decide between creating
     * and replacing.
     */
    public int textureId = -1;

    public float[] textureMatrix;

    public ByteBuffer vertexBuffer;

    public TwoTextureProgram() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        // The lookups below use the inherited programHandle, so the base initialisation runs
        // first.
        super.onInit();
        textureCoord2Location = GLES20.glGetAttribLocation(programHandle, "aTextureCoord2");
        GlUtil.checkLocation(textureCoord2Location, "aTextureCoord2");
        GLES20.glEnableVertexAttribArray(textureCoord2Location);
        sTexture2Location = GLES20.glGetUniformLocation(programHandle, "sTexture2");
        GlUtil.checkLocation(sTexture2Location, "sTexture2");
        uTexMatrix2Location = GLES20.glGetUniformLocation(programHandle, "uTexMatrix2");
        GlUtil.checkLocation(uTexMatrix2Location, "uTexMatrix2");
    }

    @Override
    public float[] getMatrix() {
        return textureMatrix;
    }

    @Override
    public void setMatrix(float[] matrix) {
        this.textureMatrix = matrix;
    }

    @Override
    public void draw(float[] matrix) {
        // The second texture uses unit 3, and the sampler uniform is set to 3 to match; change
        // both together.
        GLES20.glEnableVertexAttribArray(textureCoord2Location);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The matrix argument, not the textureMatrix field, feeds uTexMatrix2.
        GLES20.glUniformMatrix4fv(uTexMatrix2Location, 1, false, matrix, 0);
        GlUtil.checkGlError("glUniformMatrix4fv");
        GLES20.glUniform1i(sTexture2Location, 3);
        // Two floats per vertex with a stride of 8 bytes (2 × 4-byte float), read from the
        // inherited textureCoordinates buffer.
        GLES20.glVertexAttribPointer(textureCoord2Location, 2, GLES20.GL_FLOAT, false, 2 * 4, textureCoordinates.getBuffer());
        GlUtil.checkGlError("glVertexAttribPointer");
    }

    @Override
    public void loadTexture(final ByteBuffer data, final int width, final int height) {
        // Null data resets textureId to -1 at once on the calling thread, with no GL call.
        if (data == null) {
            textureId = -1;
        } else {
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    // With no texture yet, an empty backing array skips creation and leaves
                    // textureId at -1.
                    if (textureId == -1) {
                        if (data == null || data.array().length <= 0) {
                            return;
                        }
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                        textureId = GlUtil.createTexture(data, width, height, -1);
                    } else if (textureId != 0) {
                        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                        textureId = GlUtil.createTexture(data, width, height, -1);
                    }
                }
            });
        }
    }
}
