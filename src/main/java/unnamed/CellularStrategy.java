package unnamed;

/**
 * How the call uses the cellular network while Wi-Fi is also up (MoziClient tells the
 * room's server with a "cellular_strategy" message): all media, audio only, or none.
 */
public enum CellularStrategy {
    EnableAllInWifi,
    EnableAudioInWifi,
    DisabledInWifi
}
