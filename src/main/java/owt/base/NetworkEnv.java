package owt.base;

/** The network environment a media channel runs in, as the engine reports it. */
public enum NetworkEnv {
    Unknown, Wifi, Cellular, Ethernet
}
