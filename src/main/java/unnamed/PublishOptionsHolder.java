package unnamed;

import owt.base.AudioDeviceCtl;
import owt.base.OwtSessionConfig;

/**
 * What a local mirror publishes with: the session's config and the call's audio device,
 * as P2pSession hands them to its LocalMirrorHelper.
 */
public class PublishOptionsHolder {
    public final OwtSessionConfig sessionConfig;
    public final AudioDeviceCtl audioDevice;

    public PublishOptionsHolder(OwtSessionConfig sessionConfig, AudioDeviceCtl audioDevice) {
        this.sessionConfig = sessionConfig;
        this.audioDevice = audioDevice;
    }
}
