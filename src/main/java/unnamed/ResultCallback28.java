package unnamed;

/**
 * Every outcome, cancellation included, arrives with the audio device it concerns (AudioEffectService).
 */
public interface ResultCallback28 extends AudioDeviceListener {
    /** As an AudioDeviceManager listener (AudioEffectService): a change of the output is passed on as onError. */
    @Override
    default void onAudioDeviceChange(AudioDevice oldDevice, AudioDevice newDevice) {
        onError(newDevice);
    }

    void onResponse(AudioDevice result);
    void onError(AudioDevice error);
    void onCancel(AudioDevice result);
}
