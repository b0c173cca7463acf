/*
 * Bundles the renderer, local and remote tracks, capturer and EGL context behind one release call.
 */
package unnamed;

import org.webrtc.mozi.EglBase;

public interface RenderResources {

    RenderEngine getRenderer();

    FrameDispatcher getLocalTrack();

    RemoteTrack getRemoteTrack();

    FrameQueue getCapturer();

    EglBase.Context getEglContext();

    void release();
}
