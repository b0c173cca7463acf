package unnamed;

import owt.base.statistics.StatisticEvent;

/**
 * The audio device energy statistic (AudioEnergyControl.reportStatistics): a session's
 * average record and play callbacks per second, peak levels, duration, room, record params and
 * whether the microphone and speaker started. AudioDeviceEnergyKeys adds its event key.
 */
public class BaseSettings extends StatisticEvent {
    public int averageRecCallbacks;
    public int maxRecLevel;
    public int averagePlayCallbacks;
    public int maxPlayLevel;
    public int duration;
    public String roomId;
    public RecordOptions recordParams;
    public boolean speakerStarted;
    public boolean micStarted;
    public int recordParamsChangeCount;

    public BaseSettings() {
        super(AudioDeviceEnergyKeys.AUDIO_DEVICE_ENERGY_KEY);
    }
}
