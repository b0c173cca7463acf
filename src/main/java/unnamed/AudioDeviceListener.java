package unnamed;

/** Told when the conference's audio output changes (part rtc; AudioDeviceManager's listeners). */
public interface AudioDeviceListener {
    void onAudioDeviceChange(AudioDevice oldDevice, AudioDevice newDevice);
}
