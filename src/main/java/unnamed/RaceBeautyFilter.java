/*
 * Runs camera frames through a MediaChainEngine beauty pipeline on the GL thread. filter lazily
 * creates the engine and draws the incoming OES or RGB texture into an intermediate frame buffer
 * through a rotation matrix. It then applies queued parameters and renders. Finally it either
 * hands the engine's output texture back in place of the input or marks the frame dropped.
 * setParameters stores a map applied once when the engine is created, while setParameter queues
 * values under a lock for the next frame. release frees the engine, textures and drawer, so the
 * next working frame rebuilds them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.view.Surface;
import android.view.WindowManager;

import com.taobao.android.librace.MediaChainEngine;
import com.taobao.android.librace.Texture2D;
import com.taobao.android.librace.exception.InitializationException;
import com.taobao.android.librace.platform.RaceInitParam;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.GlRectDrawer;
import org.webrtc.mozi.GlTextureFrameBuffer;
import org.webrtc.mozi.RendererCommon;
import org.webrtc.mozi.SurfaceTextureHelper;
import org.webrtc.mozi.VideoFrame;
import org.webrtc.mozi.WindowRotationContextHelper;

import owt.base.OwtSessionConfig;
import owt.base.log.OwtLog;
import owt.base.utils.CastUtil;
import owt.base.utils.ConvertUtil;
import owt.base.utils.GrayUtil;

public class RaceBeautyFilter extends BaseFilter {
    public static final String TAG = "BeautifyTextureFilterRace";
    public static final String BEAUTY_FACE_FILTER_NAME = "beauty_face";

    public MediaChainEngine engine;
    public Texture2D outputTexture;
    public GlRectDrawer rectDrawer;
    public GlTextureFrameBuffer frameBuffer;
    /**
     * Number of upcoming frames to mark dropped instead of replacing. It is set by reset, by
     * setWorking(false) and by output texture rebuilds, and is decremented once per frame.
     */
    public int framesToDrop;

    public final Matrix textureMatrix = new Matrix();
    /**
     * Filled by setParameter from any thread. Applied and cleared on the next filtered frame while
     * holding this map's lock.
     */
    public final Map<EffectOption, Object> pendingParams = new HashMap<>();

    /**
     * -1 means no frame has been processed since construction or release, which forces the buffer
     * and output texture to be built on the next frame.
     */
    public int lastRotation = -1;
    public Map<EffectOption, Object> initialParams;

    /**
     * When false, the display rotation is ignored and frames are handled as if at 0 degrees.
     */
    public boolean rotationAware = false;
    public final boolean performanceRule;
    public final boolean camera2Refactor;

    public final Context context;

    public RaceBeautyFilter(Context context, OwtSessionConfig owtSessionConfig) {
        this.context = context;
        this.camera2Refactor = GrayUtil.applyCamera2Refactor(owtSessionConfig);
        this.performanceRule = GrayUtil.enableVideoFilterPerformanceRule(owtSessionConfig);
    }

    /**
     * Wraps the context so that a missing external cache dir falls back to the internal cache dir.
     *
     * @param context base context
     * @return wrapped context
     */
    public static Context wrapCacheContext(Context context) {
        return new CacheContextWrapper(context);
    }

    /**
     * Uses reflection to put a newly constructed UTTracker into the mDefaultTracker field of the
     * UTAnalytics instance. If a class, field, method or constructor is missing, the error is
     * logged and the method returns.
     */
    public static void fixUtTracker() {
        try {
            Class<?> utAnalyticsClass = Class.forName("com.ut.mini.UTAnalytics");
            Class<?> utTrackerClass = Class.forName("com.ut.mini.UTTracker");
            Field defaultTrackerField = utAnalyticsClass.getDeclaredField("mDefaultTracker");
            defaultTrackerField.setAccessible(true);
            Object utA = utAnalyticsClass.getDeclaredMethod("getInstance").invoke(null);
            Object defaultTracker = utTrackerClass.getDeclaredConstructor().newInstance();
            defaultTrackerField.set(utA, defaultTracker);
        } catch (ReflectiveOperationException e) {
            OwtLog.logThrowable(TAG, e);
        }
    }

    /**
     * Returns the same kind of wrapper as wrapCacheContext, a new one on each call.
     */
    public static Context createCacheContext(Context context) {
        return new CacheContextWrapper(context);
    }

    @Override
    public String getFilterName() {
        return "Race";
    }

    @Override
    public void reset() {
        // Drop the next two frames
        framesToDrop = 2;
    }

    @Override
    public void filter(EglBase eglBase, SurfaceTextureHelper.TextureInfo inoutTexture) {
        if (!isWorking()) return;

        if (eglBase == null || inoutTexture == null) return;

        // -1 marks timing as off; the later check needs a positive start before it records a
        // duration.
        long filterStartTs = performanceRule ? SystemClock.elapsedRealtime() : -1;

        // If construction fails, the method returns with the frame untouched. Because engine stays
        // null, the next frame tries again.
        if (engine == null) {
            RaceInitParam raceInitParam = new RaceInitParam();
            raceInitParam.withContext = false;
            raceInitParam.toScreen = false;
            raceInitParam.bizLine = "DingtalkMeeting";
            raceInitParam.bizScene = "meeting";
            try {
                engine = new MediaChainEngine(RaceBeautyFilter.wrapCacheContext(context), raceInitParam);
            } catch (InitializationException e) {
                OwtLog.i(TAG, "[BeautifyTextureFilterRace] init MediaChainEngine failed");
                return;
            }

            // Parameters given through setParameters replace the built-in defaults, which
            // otherwise enable types 0 and 4 and set params 1 and 3 to 0.5. In both cases param 10
            // is then forced to 0.
            if (initialParams != null) {
                applyParams(initialParams);
            } else {
                engine.enableBeautyType(0, true);
                engine.enableBeautyType(4, true);
                engine.setBeautyParam(1, 0.5f);
                engine.setBeautyParam(3, 0.5f);
            }

            engine.setBeautyParam(10, 0.0f);

            rectDrawer = new GlRectDrawer();

            frameBuffer = new GlTextureFrameBuffer(GLES20.GL_RGBA);
        }

        eglBase.makeCurrent();

        int targetRotation = rotationAware ? getDisplayRotation(context) : 0;

        // Comparing areas instead of sides keeps a buffer whose sides are swapped relative to the
        // input. For example, a 1280x720 input and a 720x1280 buffer have equal areas, so the
        // buffer is not rebuilt. The first frame always enters this branch because lastRotation
        // starts at -1.
        if (lastRotation != targetRotation || (inoutTexture.width * inoutTexture.height) != (frameBuffer.getWidth() * frameBuffer.getHeight())) {
            OwtLog.i(TAG, "[BeautifyTextureFilterRace] device rotation or size changed, before rotation: " + lastRotation + ", now rotation: " + targetRotation + ". before size: " + frameBuffer.getWidth() + "x" + frameBuffer.getHeight() + ", now size: " + inoutTexture.width + "x" + inoutTexture.height);
            lastRotation = targetRotation;

            // Release is skipped while the buffer has no texture id.
            if (frameBuffer.getTextureId() != 0) {
                OwtLog.i(TAG, "[BeautifyTextureFilterRace] release pre GlTextureFrameBuffer");
                frameBuffer.release();
            }

            // At 90 or 270 the buffer keeps the input's width and height; at 0 or 180 they are
            // swapped. So a 1280x720 frame at 0 degrees gives a 720x1280 buffer, and the engine
            // input is given the same size.
            if (targetRotation == 90 || targetRotation == 270) {
                frameBuffer.setSize(inoutTexture.width, inoutTexture.height);
                engine.setInputTexture(frameBuffer.getTextureId(), inoutTexture.width, inoutTexture.height, false);
            } else {
                frameBuffer.setSize(inoutTexture.height, inoutTexture.width);
                engine.setInputTexture(frameBuffer.getTextureId(), inoutTexture.height, inoutTexture.width, false);
            }

            // Only a rebuild that replaces an existing output texture sets a drop; the first build
            // leaves framesToDrop as it was.
            if (outputTexture != null) {
                outputTexture.release();
                // drop 1 frame
                framesToDrop = 1;
            }
            // The engine allocates the output texture; this class releases it on the next rebuild
            // or in release.
            outputTexture = engine.autoGenOutTexture();
        }

        textureMatrix.reset();
        // Starts from the input's transform and becomes the frame's transform whenever the engine
        // output is returned.
        Matrix FULL_RECT = RendererCommon.convertMatrixToAndroidGraphicsMatrix(inoutTexture.transformMatrix);
        int outputRotation = 0;
        if (camera2Refactor) {
            textureMatrix.postTranslate(-0.5f, -0.5f);
            // The front camera adds the display rotation and the back camera adds its complement.
            // Example: front camera, display 0, textureRotation 270 gives 270 % 180 != 0, so
            // outputRotation = 360 - (270 + 0) = 90.
            int w = isFrontCamera() ? targetRotation : 360 - targetRotation;
            // Race Texture和Camera Sensor之间的Rotation差
            outputRotation = (inoutTexture.textureRotation % 180 != 0) ? (360 - (inoutTexture.textureRotation + w)) : (180 - (inoutTexture.textureRotation + w));
            textureMatrix.postRotate(outputRotation);
            textureMatrix.postTranslate(0.5f, 0.5f);
            // The returned transform is rotated by the opposite angle about the same centre, so it
            // carries the inverse of the rotation drawn into the buffer.
            FULL_RECT.postTranslate(-0.5f, -0.5f);
            FULL_RECT.postRotate(-outputRotation);
            FULL_RECT.postTranslate(0.5f, 0.5f);
        } else {
            // Race Engine texture和OES texture不一样，需要preRotate
            textureMatrix.preTranslate(0.5f, 0.5f);
            if (targetRotation == 90) {
                textureMatrix.preScale(1, 1);
            } else if (targetRotation == 270) {
                textureMatrix.preScale(1, -1);
            } else if (targetRotation == 0) {
                textureMatrix.preRotate(isFrontCamera() ? 90 : 270);
            } else if (targetRotation == 180) {
                textureMatrix.preRotate(isFrontCamera() ? 270 : 90);
            }
            textureMatrix.preTranslate(-0.5f, -0.5f);

            FULL_RECT.preTranslate(0.5f, 0.5f);
            if (targetRotation == 90) {
                FULL_RECT.preScale(1, 1);
            } else if (targetRotation == 270) {
                FULL_RECT.preScale(1, -1);
            } else if (targetRotation == 0) {
                FULL_RECT.preRotate(270);
            } else if (targetRotation == 180) {
                FULL_RECT.preRotate(90);
            }
            FULL_RECT.preTranslate(-0.5f, -0.5f);
        }

        // Draws the input into the buffer whose texture is the engine's input, using the OES or
        // RGB drawer to match the input type.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.getFrameBufferId());
        if (inoutTexture.type == VideoFrame.TextureBuffer.Type.OES) {
            rectDrawer.drawOes(inoutTexture.id, RendererCommon.convertMatrixFromAndroidGraphicsMatrix(textureMatrix), inoutTexture.width, inoutTexture.height,
                    0, 0, frameBuffer.getWidth(), frameBuffer.getHeight());
        } else {
            rectDrawer.drawRgb(inoutTexture.id, RendererCommon.convertMatrixFromAndroidGraphicsMatrix(textureMatrix), inoutTexture.width, inoutTexture.height,
                    0, 0, frameBuffer.getWidth(), frameBuffer.getHeight());
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        beforeFilter();

        // isEmpty is read without the lock, so frames with nothing queued skip locking. Applying
        // and clearing happen together under the lock, so setParameter cannot add a value between
        // them.
        if (!pendingParams.isEmpty()) {
            synchronized (pendingParams) {
                applyParams(pendingParams);
                pendingParams.clear();
            }
        }
        engine.resetAllGLState();

        engine.render();

        afterFilter();

        eglBase.swapBuffers();

        // Records elapsed milliseconds under beauty_face only when timing is on and the frame
        // supplies a map.
        if (performanceRule && filterStartTs > 0 && inoutTexture.filterMs != null) {
            inoutTexture.filterMs.put(BEAUTY_FACE_FILTER_NAME, (int)(SystemClock.elapsedRealtime() - filterStartTs));
        }

        // drop pending frames
        if (framesToDrop > 0) {
            framesToDrop--;
            inoutTexture.dropFrame = true;
        } else {
            // The frame now points at the engine's RGB output. The rotation is added without
            // wrapping, so 270 plus 90 gives 360.
            inoutTexture.id = outputTexture.getTextureId();
            inoutTexture.type = VideoFrame.TextureBuffer.Type.RGB;
            inoutTexture.textureRotation += outputRotation;
            inoutTexture.transformMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(FULL_RECT);
        }
    }

    @Override
    public void setWorking(boolean isWorking) {
        // Stopping keeps the engine and its textures alive; only release frees them.
        working = isWorking;
        // Drop the next frame after stopping
        if (!isWorking) framesToDrop = 1;
    }

    @Override
    public void setParameters(Map<EffectOption, Object> params) {
        // Read only when the engine is created, so a map set after the first frame has no effect
        // until release and re-creation.
        this.initialParams = params;
    }

    @Override
    public void setParameter(EffectOption effectOption, Object value) {
        synchronized (pendingParams) {
            pendingParams.put(effectOption, value);
        }
    }

    /**
     * Modify beauty params in a batch.
     *
     * @param params beauty params
     */
    public final void applyParams(Map<EffectOption, Object> params) {
        // Does nothing before the engine exists. Values from setParameter stay queued until filter
        // has created the engine.
        if (engine == null || params.isEmpty()) return;

        // Modify beauty params in a batch
        boolean beauty = false;
        // Each switch key is handled only when present. Skin toggles three types together, and
        // turning it on sets param 10 back to 0.
        if (params.containsKey(EffectOption.Skin)) {
            beauty = ConvertUtil.parseBoolean(params.get(EffectOption.Skin));
            // 皮肤相关3个type
            engine.enableBeautyType(4, beauty);
            engine.enableBeautyType(9, beauty);
            engine.enableBeautyType(0, beauty);
            if (beauty) engine.setBeautyParam(10, 0.0f);
        }
        boolean beautyFace = false;
        if (params.containsKey(EffectOption.SkinFace)) {
            beautyFace = ConvertUtil.parseBoolean(params.get(EffectOption.SkinFace));
            engine.enableBeautyType(1, beautyFace);
            if (beautyFace) engine.setBeautyParam(10, 0.0f);
        }
        if (params.containsKey(EffectOption.Filter)) {
            engine.enableBeautyType(6, ConvertUtil.parseBoolean(params.get(EffectOption.Filter)));
        }
        boolean blur = false;
        if (params.containsKey(EffectOption.Blur)) {
            blur = ConvertUtil.parseBoolean(params.get(EffectOption.Blur));
            // Without the performance rule, rotationAware follows Blur only when that key is
            // present. With the rule, every non-empty batch recomputes rotationAware from SkinFace
            // and Blur, so a batch holding neither sets it to false.
            if (!performanceRule) rotationAware = blur;
            engine.enableBeautyType(7, blur);
        }

        // blur & face shape feature
        if (performanceRule) rotationAware = beautyFace || blur;

        // apply single params
        for (Map.Entry<EffectOption, Object> entry : params.entrySet()) {
            // Keys that cast to RaceParam set single values: FilterLut passes its string value to
            // setFilter, and the others set the param's id to the parsed float or to its default.
            // All other keys are skipped here.
            RaceParam raceParam = CastUtil.cast(entry.getKey(), RaceParam.class);
            if (raceParam == RaceParam.FilterLut) {
                engine.setFilter((String) params.get(RaceParam.FilterLut));
            } else if (raceParam != null) {
                engine.setBeautyParam(raceParam.id, ConvertUtil.parseFloat(entry.getValue(), raceParam.defaultValue));
            }
        }
    }

    /**
     * Enables type 3 with both flags and writes fixed values to face-shape indices 0 through 21,
     * whatever enable is.
     */
    public void applyFaceShapeDefaults(MediaChainEngine engine, boolean enable, boolean isDefault) {
        engine.enableBeautyType(3, enable, isDefault);
        engine.updateFaceShape(0, 1.0f);
        engine.updateFaceShape(1, 1.0f);
        engine.updateFaceShape(2, 1.0f);
        engine.updateFaceShape(3, 0.2f);
        engine.updateFaceShape(4, 0.0f);
        engine.updateFaceShape(5, 0.6f);
        engine.updateFaceShape(6, 1.0f);
        engine.updateFaceShape(7, 1.0f);
        engine.updateFaceShape(8, 1.5f);
        engine.updateFaceShape(9, 0.0f);
        engine.updateFaceShape(10, 0.0f);
        engine.updateFaceShape(11, 0.0f);
        engine.updateFaceShape(12, 0.0f);
        engine.updateFaceShape(13, 0.0f);
        engine.updateFaceShape(14, 0.0f);
        engine.updateFaceShape(15, 0.0f);
        engine.updateFaceShape(16, 0.0f);
        engine.updateFaceShape(17, 0.0f);
        engine.updateFaceShape(18, 0.0f);
        engine.updateFaceShape(19, 0.0f);
        engine.updateFaceShape(20, 0.0f);
        engine.updateFaceShape(21, 0.0f);
    }

    public final int getDisplayRotation(Context context) {
        int rotation = 0;
        try {
            // the context may lack a window manager, so it is wrapped first
            Context windowContext = WindowRotationContextHelper.wrapGetRotationContext(context);
            WindowManager wm = (WindowManager) windowContext.getSystemService(Context.WINDOW_SERVICE);
            rotation = wm.getDefaultDisplay().getRotation();
        } catch (Throwable th) {
            OwtLog.i(TAG, "Cannot get display rotation: " + th.getMessage());
        }

        // A failed lookup leaves rotation at 0, so the result is 0 degrees; the other Surface
        // values map to 90, 180 or 270.
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    @Override
    public void release() {
        super.release();

        // The output texture comes from the engine, so it is released before the engine.
        if (outputTexture != null) outputTexture.release();
        outputTexture = null;
        if (engine != null) {
            try {
                engine.release();
                OwtLog.i(TAG, "[BeautifyTextureFilterRace] release race engine");
            } catch (Throwable e) {
                OwtLog.e(TAG, "[BeautifyTextureFilterRace] release race engine failed: " + e.getMessage());
            }
        }
        // Each field is nulled after release, so filter re-creates the engine, buffer and drawer
        // on the next working frame.
        engine = null;
        if (frameBuffer != null) frameBuffer.release();
        frameBuffer = null;
        if (rectDrawer != null) rectDrawer.release();
        rectDrawer = null;

        // Set back to -1 so that the first frame after re-creation rebuilds the buffer and output
        // texture.
        lastRotation = -1;
    }

    public void setRotationAware(boolean rotationAware) {
        this.rotationAware = rotationAware;
    }
}
