// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): the SurfaceView that
// renders a video track's frames. The engine's renderer is not rebuilt: the view keeps its EGL
// context and events after init, and each frame handed to it is released undrawn.
package org.webrtc.mozi;

import android.content.Context;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    public EglBase.Context sharedContext;
    public RendererCommon.RendererEvents rendererEvents;
    public boolean initialized;
    /** Whether frames are drawn mirrored (the local camera preview). */
    public boolean mirror;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.sharedContext = sharedContext;
        this.rendererEvents = rendererEvents;
        this.initialized = true;
    }

    public void release() {
        this.initialized = false;
        this.rendererEvents = null;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (frame != null) {
            frame.release();
        }
    }
}
