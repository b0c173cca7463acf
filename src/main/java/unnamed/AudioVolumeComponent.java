package unnamed;

/**
 * The Mozi client's audio volume monitor component: MoziClient.setAudioVolumeMonitor turns it on
 * and off.
 */
public class AudioVolumeComponent extends BaseComponent {
    public CallSession client;
    /** Whether the audio volume monitor runs (MoziClient.setAudioVolumeMonitor). */
    public volatile boolean monitorEnabled;

    public AudioVolumeComponent() {
    }

    public AudioVolumeComponent(CallSession client) {
        this.client = client;
    }

    public void setMonitorEnabled(boolean enabled) {
        this.monitorEnabled = enabled;
    }
}
