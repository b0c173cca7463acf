package unnamed;

import android.view.View;

import com.alibaba.android.mozisdk.mozi.client.render.frame.FrameRenderer;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.RendererCommon;

/**
 * A view that shows a stream's frames through a FrameRenderer (written from its two
 * implementations, FrameBundleSurfaceView and FrameBundleTextureView, which the first commit has
 * implement a "RenderView" other than EglRendererFactory's): started, initialised on the shared EGL
 * context, reset and released, its opacity and z-order set, and its renderer and view handed out.
 */
public interface FrameRenderView {
    void start();

    FrameRenderer getEglRenderer();

    void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents);

    void release();

    void reset();

    void setOpaque(boolean opaque);

    void setZOrderMediaOverlay(boolean isMediaOverlay);

    void setZOrderOnTop(boolean onTop);

    View getView();
}
