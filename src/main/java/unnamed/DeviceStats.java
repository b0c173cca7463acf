package unnamed;

/**
 * One audio session's device statistics as AudioEnergyControl gathers them: recording
 * and playout durations, callback counts and peak levels, retries, interruptions, the record
 * params, and the time spent in each echo-likelihood band.
 */
public class DeviceStats {
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 3;
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;

    public int maxRecLevel;
    public int totalPlayDuration;
    public int totalPlayCallbacks;
    public int maxPlayLevel;
    public int totalRecDuration;
    public int totalRecCallbacks;
    public int totalDuration;
    public boolean micStarted;
    public boolean speakerStarted;
    public int recordRetryCount;
    public int playRetryCount;
    public boolean interrupted;
    public boolean interruptOccurred;
    public int maxEchoLikelihood;
    public RecordOptions recordParams;
    public RecordOptions firstRecordParams;
    public RecordOptions playoutParams;
    public int recordParamsChangeCount;
    public int recState;
    public long[] echoLikelihoodDurations;

    public DeviceStats() {
        // echoLikelihoodDurations always starts with four zeroed slots, one per band.
        this.echoLikelihoodDurations = new long[4];
    }

    public int averageRecCallbacks() {
        int total = this.totalRecDuration;
        // Record callbacks per second of recording (durations in ms), for example 3 in 4 ms gives 750.
        // A total of zero or below gives 0 instead of dividing.
        return total <= 0 ? 0 : (this.totalRecCallbacks * 1000) / total;
    }

    public int averagePlayCallbacks() {
        int total = this.totalPlayDuration;
        // Play callbacks per second of playout, for example 1 in 8 ms gives 125. A total of zero or below gives 0.
        return total <= 0 ? 0 : (this.totalPlayCallbacks * 1000) / total;
    }
}
