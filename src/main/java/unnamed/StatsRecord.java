package unnamed;

/**
 * A request, response or event record that the SDK's statistics listener (SdkStatsListener) is handed; no caller reads a member of it.
 */
public final class StatsRecord {
}
