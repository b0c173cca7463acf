/*
 * Applies a skin beautifier to video frames through a rendering engine while the filter is
 * enabled. For each frame it makes the EGL context current and, on first use, builds the engine
 * sized to that frame. It feeds the incoming texture in through a texture layer and renders into
 * its own RGBA texture. Once the skip count is used up, it rewrites the frame's texture id and
 * type so that later stages read the processed output. release deletes that texture and frees the
 * engine.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.taobao.android.alimedia.processor.DefaultEngine;
import com.taobao.tixel.api.stage.compat.ConfiguredComposition;
import com.taobao.tixel.api.stage.compat.SkinBeautifierLayer;
import com.taobao.tixel.api.stage.compat.TextureLayer;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.GlUtil;
import org.webrtc.mozi.SurfaceTextureHelper;
import org.webrtc.mozi.VideoFrame;

import owt.base.log.OwtLog;

public class BeautifyTextureFilterV2 extends BaseFilter {

    public static final String TAG = "BeautifyTextureFilterV2";

    public DefaultEngine engine;
    public Context context;
    public TextureLayer textureLayer;
    public int textureId;
    /**
     * Identity matrix sent with every input texture; nothing here changes it.
     */
    public float[] transformMatrix;
    /**
     * Frames still to render without replacing the output; set back to 1 by reset and whenever the
     * filter is disabled.
     */
    public int framesToSkip;

    public final static float[] defaultCenter = new float[] { 0.5f, 0.5f };

    public BeautifyTextureFilterV2(Context context) {
        this.context = context;
        transformMatrix = new float[16];
        Matrix.setIdentityM(transformMatrix, 0);
    }

    @Override
    public String getFilterName() {
        return "V2";
    }

    @Override
    public void reset() {
        framesToSkip = 1;
    }

    @Override
    public void filter(EglBase eglBase, SurfaceTextureHelper.TextureInfo texture) {
        if (isWorking() && eglBase != null && texture != null) {
            renderFrame(eglBase, texture);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.working = enabled;
        if (!enabled) {
            framesToSkip = 1;
        }
    }

    /**
     * Acts only while no engine exists, so width and height come from the first frame after
     * creation or release.
     */
    public final void initEngine(Context context, int width, int height){
        if(null == engine){
			engine = new DefaultEngine(context);
            engine.initialize(width, height);
            ConfiguredComposition composition = engine.getComposition();
            textureLayer = composition.getLayer(TextureLayer.class);
            textureLayer.setSize(width, height);
            SkinBeautifierLayer layer = composition.getLayer(SkinBeautifierLayer.class);
            layer.setEnabled(true);
            layer.setBeautifierParameterSet(defaultCenter);

            // The output texture is allocated with no pixel data and survives until release
            // deletes it.
            if (textureId == 0) {
                textureId = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                        GLES20.GL_RGBA,
                        GLES20.GL_UNSIGNED_BYTE, null);
            }
        }
    }

    @Override
    public void release() {
        super.release();
        // super.release() has already run, so a failure here is only logged.
        try {
            release5();
        } catch (Throwable throwable) {
            OwtLog.e(TAG,  TAG + " release exception: " + throwable.getMessage());
        }
    }

    private void renderFrame(EglBase eglBase, SurfaceTextureHelper.TextureInfo info) {
        // The GL calls below need this context current on the calling thread.
        eglBase.makeCurrent();
        try {
            initEngine(context, info.width, info.height);
            // If the engine or texture did not come up, the frame passes through unchanged.
            if (engine == null || textureLayer == null || textureId <= 0) {
                return;
            }

            beforeFilter();
            // OES frames must be bound with the external texture target; all other frames are
            // bound as ordinary 2D textures.
            if (info.type == VideoFrame.TextureBuffer.Type.OES) {
                textureLayer.setTexture(info.id, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, transformMatrix);
            } else {
                textureLayer.setTexture(info.id, GLES20.GL_TEXTURE_2D, transformMatrix);
            }
            engine.renderTo(textureId, GLES20.GL_TEXTURE_2D);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            // Example: after reset framesToSkip is 1, so the first frame is rendered but keeps its
            // original texture; from the second frame on, the frame points to textureId with type
            // RGB.
            if (framesToSkip > 0) {
                framesToSkip--;
            } else {
                info.id = textureId;
                info.type = VideoFrame.TextureBuffer.Type.RGB;
            }
            afterFilter();
        } catch (Throwable e) {
            OwtLog.e(TAG, TAG + " filter exception: " + e.getMessage());
        }
    }


    private void release5() {
        // Zeroing textureId and the engine lets the next frame rebuild both.
        if (textureId > 0) {
            GLES20.glDeleteTextures(1, new int[] {textureId}, 0);
            textureId = 0;
        }

        final DefaultEngine k = this.engine;
        if(null != k){
            k.release();
            this.engine = null;
        }
    }
}
