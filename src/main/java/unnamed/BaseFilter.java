package unnamed;

import java.util.Map;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.SurfaceTextureHelper;

/**
 * The base of the beauty filters: a TextureFilter with the settings that each filter keeps (level,
 * strength, the enabled flag, options) and a working switch, run as the camera's effect
 * (SessionConnection): a frame is filtered while working; switching the effect on or off is the
 * working switch, and its options are the filter's parameters.
 */
public abstract class BaseFilter implements TextureFilter, SessionConnection {
    public volatile boolean working;
    public volatile boolean mirrored;
    public int beautyLevel;
    public int beautyStrength;
    public boolean enabledFlag;
    public TextureFilter.FilterListener listener;

    public abstract String getFilterName();

    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public int getBeautyLevel() {
        return beautyLevel;
    }

    public void setBeautyStrength(int beautyStrength) {
        this.beautyStrength = beautyStrength;
    }

    public int getBeautyStrength() {
        return beautyStrength;
    }

    public void setEnabledFlag(boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public boolean isEnabledFlag() {
        return enabledFlag;
    }

    /** Re-reads the filter's settings; a filter without derived state has nothing to do. */
    public void refreshFilter() {
    }

    public void setListener(TextureFilter.FilterListener listener) {
        this.listener = listener;
    }

    public void setWorking(boolean working) {
        this.working = working;
    }

    @Override
    public boolean isWorking() {
        return working;
    }

    /** The filter's options, all at once; a filter reads those it knows. */
    public void setParameters(Map<EffectOption, Object> params) {
    }

    public void setParameter(EffectOption key, Object value) {
    }

    @Override
    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    @Override
    public void initialize(VideoRenderer.RenderConfig config, EglBase eglBase, SurfaceTextureHelper.TextureInfo textureInfo) {
        if (isWorking()) {
            filter(eglBase, textureInfo);
        }
    }

    @Override
    public void setSink(CameraCapturer sink) {
    }

    @Override
    public int getOrder() {
        return FrameOrder.Normal.value;
    }

    @Override
    public void setEnabled(boolean enabled) {
        setWorking(enabled);
    }

    @Override
    public void onResultsReady(Map<EffectOption, Object> map) {
        setParameters(map);
    }

    @Override
    public void onValueSet(EffectOption effectOption, Object value) {
        setParameter(effectOption, value);
    }

    /** Frames about to come are skipped or dropped by a filter that replaces them; others ignore it. */
    public void reset() {
    }

    /** A front camera's frames are the mirrored ones. */
    public boolean isFrontCamera() {
        return mirrored;
    }

    /** Around each frame's filtering: the listener hears its start and stop under the filter's name. */
    public void beforeFilter() {
        TextureFilter.FilterListener l = listener;
        if (l != null) {
            l.onFilterStart(getFilterName());
        }
    }

    public void afterFilter() {
        TextureFilter.FilterListener l = listener;
        if (l != null) {
            l.onFilterStop(getFilterName());
        }
    }

    /** The listener hears the release; a filter frees its own GL state after this. */
    @Override
    public void release() {
        TextureFilter.FilterListener l = listener;
        if (l != null) {
            l.onRelease(getFilterName());
        }
    }
}
