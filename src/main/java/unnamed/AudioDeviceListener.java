package unnamed;

/** Told when the conference's audio output changes (AudioDeviceManager's listeners). */
public interface AudioDeviceListener {
    void onAudioDeviceChange(AudioDevice oldDevice, AudioDevice newDevice);
}
