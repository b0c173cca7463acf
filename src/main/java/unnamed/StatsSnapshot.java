package unnamed;

/**
 * A snapshot of the call session's statistics (CallSession.getStatsSnapshot). No member of it is
 * called anywhere, so it declares none; MoziClient keeps no snapshot and answers null.
 */
public interface StatsSnapshot {
}
