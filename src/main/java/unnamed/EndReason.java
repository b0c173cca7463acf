package unnamed;

/** Why a recorder's realtime session ended: the backend closed it, it failed, or it was cancelled. */
public enum EndReason {
    NORMAL,
    FAILED,
    CANCELLED
}
