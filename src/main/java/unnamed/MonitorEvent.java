package unnamed;

/**
 * The media engine's monitor events that the conference reports through Tracer
 * (PeerConnectionLeakChecker: more peer connections open than the guard allows).
 */
public enum MonitorEvent {
    McsPeerConnectionLeak
}
