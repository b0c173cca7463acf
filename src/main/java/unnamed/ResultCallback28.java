package unnamed;

/**
 * Every outcome, cancellation included, arrives with the audio device it concerns (AudioEffectService).
 */
public interface ResultCallback28 {
    void onResponse(AudioDevice result);
    void onError(AudioDevice error);
    void onCancel(AudioDevice result);
}
