package unnamed;

/**
 * The recorder session DingerFileSyncForegroundCoordinator follows and the sync
 * state listener it added to that session's file service (removed again when the session changes).
 */
public final class SessionBinding {
    public final DingerSession session;
    public final FileSyncStateListener listener;

    public SessionBinding(DingerSession session, FileSyncStateListener listener) {
        this.session = session;
        this.listener = listener;
    }
}
