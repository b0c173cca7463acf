package unnamed;

/** The recorder's audio source setting and its source-switch setting, as it reports them. */
public final class AudioSourceInfo {
    public final int audioSource;
    public final int audioSourceSwitch;

    public AudioSourceInfo(int audioSource, int audioSourceSwitch) {
        this.audioSource = audioSource;
        this.audioSourceSwitch = audioSourceSwitch;
    }
}
