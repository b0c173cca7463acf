package unnamed;

/**
 * The conference's performance mode (part rtc): P2pSession hands it to its media session as the
 * "performance" config property, which is on unless the mode is DisabledInWifi.
 */
public enum PerformanceMode {
    Enabled,
    DisabledInWifi
}
