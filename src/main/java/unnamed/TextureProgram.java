package unnamed;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

import org.webrtc.mozi.GlUtil;

/**
 * A GL program that draws a texture (TwoTextureProgram adds a mask texture): its two
 * shaders are linked on init into programHandle, textureCoordinates holds the full-texture
 * coordinates, and GL work queued with runOnDraw runs on the GL thread before the next draw
 * (runPendingOnDraw).
 */
public abstract class TextureProgram {
    public static final float[] FULL_TEXTURE_COORDINATES = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public final String vertexShader;
    public final String fragmentShader;
    public final Coordinates textureCoordinates = new Coordinates(FULL_TEXTURE_COORDINATES);
    public final LinkedList<Runnable> pendingOnDraw = new LinkedList<>();
    public int programHandle;

    public TextureProgram(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** Compiles and links the shaders; needs a current GL context. */
    public void onInit() {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        programHandle = GLES20.glCreateProgram();
        GLES20.glAttachShader(programHandle, vertex);
        GLES20.glAttachShader(programHandle, fragment);
        GLES20.glLinkProgram(programHandle);
        int[] status = new int[1];
        GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            String info = GLES20.glGetProgramInfoLog(programHandle);
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
            throw new RuntimeException("Could not link program: " + info);
        }
        GlUtil.checkGlError("onInit");
    }

    public static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            String info = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("Could not compile shader " + type + ": " + info);
        }
        return shader;
    }

    public abstract float[] getMatrix();

    public abstract void setMatrix(float[] matrix);

    public abstract void draw(float[] matrix);

    public abstract void loadTexture(ByteBuffer data, int width, int height);

    public void runOnDraw(Runnable runnable) {
        synchronized (pendingOnDraw) {
            pendingOnDraw.addLast(runnable);
        }
    }

    /** Runs the queued GL work, in order; called on the GL thread before drawing. */
    public void runPendingOnDraw() {
        while (true) {
            Runnable next;
            synchronized (pendingOnDraw) {
                next = pendingOnDraw.pollFirst();
            }
            if (next == null) {
                return;
            }
            next.run();
        }
    }

    /** Texture coordinates in a direct buffer for glVertexAttribPointer. */
    public static class Coordinates {
        public final FloatBuffer buffer;

        public Coordinates(float[] values) {
            buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            buffer.put(values).position(0);
        }

        public FloatBuffer getBuffer() {
            return buffer;
        }
    }
}
