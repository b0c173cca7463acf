package owt.base.api;

import owt.base.ActionCallback;
import owt.base.Audio3AConfig;

/**
 * The media engine's audio processing of a conference: the software 3A switches (noise
 * suppression, echo cancellation, gain control, music mode; each with whether it applies at once),
 * and the encoder observers that write the conference's local audio to a file and export it
 * (started, paused, resumed and stopped by observer id).
 */
public interface IAudioProcessCtl {
    void enableNoiseSuppression(boolean enable, boolean immediately);

    void enableEhanceNoiseSuppression(boolean enable, boolean immediately);

    void enableEchoCancellation(boolean enable, boolean immediately);

    void enableAutoGainControl(boolean enable, boolean immediately);

    void enableMusicMode(boolean enable, boolean immediately);

    void setAudio3AConfig(Audio3AConfig config, boolean immediately);

    /** Starts encoding the audio of the given type into filePath; the callback gets the observer id. */
    void createAudioDataObserverWithEncoder(String filePath, boolean local, int audioType, int sampleRate,
            ActionCallback<Long> callback);

    void releaseAudioDataObserverWithEncoder(long observerId, int audioType, boolean deleteFile);

    void startExportEncodedData(long observerId, int limit, boolean fromStart, ActionCallback<Void> callback);

    void pauseExportEncodedData(long observerId, int limit, boolean flush, ActionCallback<Void> callback);

    void resumeExportEncodedData(long observerId, boolean flush, ActionCallback<Void> callback);

    void stopExportEncodedData(long observerId, boolean flush);
}
