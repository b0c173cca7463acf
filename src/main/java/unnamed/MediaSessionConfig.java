/*
 * Bundles the EGL context, McsConfig options, a FrameQueue and a RenderView factory used to create
 * renderer views. createSession passes the stored options to the factory along with the caller's
 * stream id, context, fit flag and listener.
 */
package unnamed;

import android.content.Context;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.McsConfig;

public class MediaSessionConfig {

    public EglBase.Context eglContext;

    public McsConfig options;

    public FrameQueue listener;

    public RenderView factory;

    /**
     * Starts false; only setEnabled changes it.
     */
    public boolean enabled;

    public MediaSessionConfig(EglBase.Context eglContext, RenderView factory, McsConfig options, FrameQueue listener) {
        this.eglContext = eglContext;
        this.factory = factory;
        this.options = options;
        this.listener = listener;
    }

    public RendererView createSession(
        String streamId, Context context, boolean remoteRenderFit, RendererView.RendererListener listener) {
        // The listener here is the caller's RendererListener, passed to the factory; it is
        // separate from the stored FrameQueue field.
        return factory.create(streamId, context, options, remoteRenderFit, listener);
    }

    public EglBase.Context getEglContext() {
        return eglContext;
    }

    public McsConfig getOptions() {
        return options;
    }

    public FrameQueue getListener() {
        return listener;
    }

    public RenderView getFactory() {
        return factory;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
