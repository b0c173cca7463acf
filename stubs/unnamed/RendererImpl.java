/*
 * Stand-in for the media engine's stream renderer: P2pSession.createRenderer hands one
 * out for a stream index and type over the session's audio device. The native renderer is not
 * rebuilt; this one only holds what it was made for and forgets it on release.
 */
package unnamed;

import owt.base.api.IAudioDeviceCtl;

public class RendererImpl {
    public IAudioDeviceCtl audioDevice;
    public final int sourceType;
    public final int index;
    public final int type;

    public RendererImpl(IAudioDeviceCtl audioDevice, int sourceType, int index, int type) {
        this.audioDevice = audioDevice;
        this.sourceType = sourceType;
        this.index = index;
        this.type = type;
    }

    public void release() {
        audioDevice = null;
    }
}
