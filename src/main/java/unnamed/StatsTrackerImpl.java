package unnamed;

import owt.base.api.IAudioDeviceCtl;

/**
 * The Mozi client's statistics tracker (MoziClient.getStatsTracker): made once the client's
 * components are registered, over the client, its camera capturer and its audio device; released
 * with the client.
 */
public class StatsTrackerImpl implements StatsTracker {
    public CallSession client;
    public BaseCapturer capturer;
    public IAudioDeviceCtl audioDevice;

    public StatsTrackerImpl(CallSession client, BaseCapturer capturer, IAudioDeviceCtl audioDevice) {
        this.client = client;
        this.capturer = capturer;
        this.audioDevice = audioDevice;
    }

    public void release() {
        this.client = null;
        this.capturer = null;
        this.audioDevice = null;
    }
}
