/*
 * Contract for a video renderer view that listens for stream attachment, is set up with a shared
 * EGL context and renderer event callbacks, and exposes its Android View and render target.
 * RendererListener reports the first frame, render stop, per-frame receipt and delivery, and
 * surface size changes.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.RendererCommon;

public interface RendererView extends StreamAttachListener {
    void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents);

    void reset();

    void release();

    void setMirror(boolean mirror);

    void setRenderBackground(Drawable drawable);

    void setReuseEnabled(boolean enable);

    void setZOrderMediaOverlay(boolean isMediaOverlay);

    void setRenderSizeCalcStrategy(RenderSizeCalcStrategy strategy);

    View getView();

    StreamAttachListener getRenderTarget();

    void prepare();

    interface RendererListener {
        void onFirstFrameRendered();

        void onRenderStopped();

        void onFrameReceived(FrameType frameType);

        void onFrameDelivered(FrameType frameType);

        void onRenderRegionChange(int surfaceW, int surfaceH);
    }
}
