package unnamed;

/**
 * The Mozi client's statistics tracker (CallSession.getStatsTracker, MoziClient's
 * StatsTrackerImpl over the camera capturer and the audio device). No caller asks it anything yet.
 */
public interface StatsTracker {
}
