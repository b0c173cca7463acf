/*
 * Owns one SurfaceViewRenderer, built at construction, and the EGL context used to initialize it.
 * The initialized flag makes init call renderer.init only once until release, and makes release
 * call renderer.release only after init. attachStream hands the renderer to a stream whatever the
 * flag's state.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.SurfaceViewRenderer;

import owt.base.api.IStream;

public class VideoRendererHolder {

    public EglBase.Context eglContext;

    public SurfaceViewRenderer renderer;

    public boolean initialized;

    public VideoRendererHolder(Context context, EglBase.Context eglContext) {
        this.eglContext = eglContext;
        this.renderer = new SurfaceViewRenderer(context);
    }

    public View getView() {
        return renderer;
    }

    public void release() {
        if (!initialized) {
            return;
        }

        initialized = false;
        renderer.release();
    }

    public void init() {
        if (initialized) {
            return;
        }

        initialized = true;
        renderer.init(eglContext, null);
    }

    public void attachStream(IStream stream) {
        stream.attach(renderer);
    }

}
