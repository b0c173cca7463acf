/*
 * Wraps one concrete beautify filter, the delegate, and forwards every setting to it while also
 * keeping its own copy of level, enabled flag, strength, listener and parameters. The delegate is
 * built lazily inside filter(), on the thread that draws frames, so a new delegate can be given
 * the full current state before its first frame. The choice depends on the preferred mode, the
 * Race parameter and, as a last resort, the major GL version of the current context. setParameter
 * or requestRebuild set a flag that filter() reads; it then releases the old delegate so the next
 * one can be chosen again. After release() the next working frame builds a fresh delegate.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLES30;

import java.util.HashMap;
import java.util.Map;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.EglBase14;
import org.webrtc.mozi.SurfaceTextureHelper;

import owt.base.OwtSessionConfig;
import owt.base.log.OwtLog;
import owt.base.utils.ConvertUtil;

/**
 * Version agnostic beautify filter
 */
public class FallbackBeautifyFilter extends BaseFilter {
    public static final String TAG = "FallbackBeautifyTextureFilter";
    public Context context;
    public BaseFilter delegate;
    public ConnectionMode preferredMode;
    public final Map<EffectOption, Object> parameters = new HashMap<>();
    public TextureFilter.FilterListener listener;
    /**
     * Written by requestRebuild and setParameter and consumed by filter(); volatile so a write
     * made on one thread is seen by the thread running filter().
     */
    public volatile boolean rebuildRequested;
    public final OwtSessionConfig sessionConfig;

    public FallbackBeautifyFilter(Context context, ConnectionMode mode, OwtSessionConfig sessionConfig) {
        this.context = context;
        this.preferredMode = mode;
        this.sessionConfig = sessionConfig;
    }

    @Override
    public String getFilterName() {
        return "Fallback";
    }

    @Override
    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
        if (delegate != null) {
            delegate.setBeautyLevel(beautyLevel);
        }
    }

    @Override
    public void setEnabledFlag(boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
        if (delegate != null) {
            delegate.setEnabledFlag(enabledFlag);
        }
    }

    @Override
    public void refreshFilter() {
        if (delegate != null) {
            delegate.refreshFilter();
        }
    }

    @Override
    public void filter(EglBase eglBase, SurfaceTextureHelper.TextureInfo texture) {
        // While not working, frames are ignored entirely and no delegate is created.
        if (isWorking()) {
            if (rebuildRequested) {
                // Cleared before releasing, so one request causes exactly one rebuild.
                rebuildRequested = false;
                if (delegate != null) {
                    delegate.release();
                    delegate = null;
                }
            }
            if (delegate == null) {
                // createFilter can return null, for example when there is no EGL context; the next
                // working frame tries again.
                delegate = createFilter(eglBase);
                if (delegate != null) {
                    // Replays all state stored on this wrapper, so the new delegate matches
                    // settings made before it existed or made to a released predecessor.
                    delegate.setWorking(isWorking());
                    delegate.setListener(listener);
                    delegate.setParameters(parameters);
                    delegate.setBeautyLevel(getBeautyLevel());
                    delegate.setEnabledFlag(isEnabledFlag());
                    delegate.setBeautyStrength(getBeautyStrength());
                    OwtLog.e(TAG, "create beautify " + delegate.getFilterName());
                }
            }
            if (delegate != null) {
                delegate.filter(eglBase, texture);
            }
        }
    }

    @Override
    public void setListener(TextureFilter.FilterListener listener) {
        // Stored even with no delegate, so a delegate created later in filter() gets this
        // listener.
        if (delegate != null) {
            delegate.setListener(listener);
        }
        this.listener = listener;
    }

    @Override
    public void setWorking(boolean working) {
        this.working = working;

        if (delegate != null) {
            delegate.setWorking(working);
        }
    }

    @Override
    public void setParameters(Map<EffectOption, Object> params) {
        // A null map is ignored. Entries are merged into the stored map rather than replacing it;
        // the current delegate receives only this batch, and a delegate built later receives the
        // whole merged map.
        if (params != null) {
            parameters.putAll(params);
            if (delegate != null) {
                delegate.setParameters(params);
            }
        }
    }

    @Override
    public void setBeautyStrength(int beautyStrength) {
        this.beautyStrength = beautyStrength;
        if (delegate != null) {
            delegate.setBeautyStrength(beautyStrength);
        }
    }

    @Override
    public void setParameter(EffectOption key, Object value) {
        // Stored before the check below, so createFilter sees the new Race value when it rebuilds
        // on the next frame.
        parameters.put(key, value);
        if (delegate != null) {
            // Race turned off while the Race filter is in use: rebuild it on the next frame
            if (key == EffectOption.Race && !ConvertUtil.parseBoolean(value) && "Race".equals(delegate.getFilterName())) {
                // The Race delegate is not given the new value; it is released on the next frame
                // and createFilter, now seeing Race false, falls through to another filter.
                OwtLog.i(TAG, "race filter not available, release it");
                rebuildRequested = true;
                return;
            }
            delegate.setParameter(key, value);
        }
    }

    public final BaseFilter createFilter(EglBase eglContext) {
        // The Race filter is used only when all three hold. For example, PreferRace with Race
        // false skips it and, matching neither Legacy nor PreferV2, goes on to the GL version
        // probe.
        if (preferredMode == ConnectionMode.PreferRace
                && ConvertUtil.parseBoolean(parameters.get(EffectOption.Race))
                && EglBase14.isEGL14Supported()) {
            RaceBeautyFilter filter = new RaceBeautyFilter(context, sessionConfig);
            // Rotation awareness needs both a session config and its gray key turned on; with a
            // null config it stays false.
            filter.rotationAware = sessionConfig != null &&
                    sessionConfig.getProperty(OwtSessionConfig.GrayKey.RACE_BEAUTIFY_DETECT_ROTATION);
            return filter;
        } else if (preferredMode == ConnectionMode.Legacy) {
            return new LegacyBeautifyFilter();
        } else if (preferredMode == ConnectionMode.PreferV2) {
            return new BeautifyTextureFilterV2(context);
        }
        // Without a context the GL version cannot be read, so null is returned and filter()
        // retries on the next frame.
        if (eglContext == null) {
            return null;
        }
        // glGetIntegerv reads from the current context, so this context must be made current
        // first.
        eglContext.makeCurrent();

        int[] version = new int[1];
        GLES20.glGetIntegerv(GLES30.GL_MAJOR_VERSION, version, 0);
        // The array starts at 0, so if the query leaves it unwritten, as on an OpenGL ES 2
        // context, the V2 filter is chosen; a major version of 3 or more picks the GLES3 filter.
        if (version[0] < 3) {
            return new BeautifyTextureFilterV2(context);
        }
        return new BeautifyTextureFilterGles3(context);
    }

    // Rebuild the internal beauty filter based on filter parameters
    public void requestRebuild() {
        OwtLog.i(TAG, "request rebuild beauty filter");
        rebuildRequested = true;
    }

    @Override
    public void release() {
        if (delegate != null) {
            OwtLog.i(TAG, "release beauty filter by: " + delegate.getFilterName());
            delegate.release();
            delegate = null;
        }
    }
}
