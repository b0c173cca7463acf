/*
 * Adds render start and stop callbacks and an isFrameReady query to WebRTC's
 * RendererCommon.RendererEvents.
 */
package unnamed;

import org.webrtc.mozi.RendererCommon;

public interface RendererEventListener extends RendererCommon.RendererEvents {

    void onRenderStart();
    void onRenderStop();
    boolean isFrameReady();

}
