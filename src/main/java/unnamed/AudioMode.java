package unnamed;

/** Whether a realtime session translates: not at all, into target languages, or both ways. */
public enum AudioMode {
    OFF,
    REALTIME,
    BIDIRECTIONAL
}
