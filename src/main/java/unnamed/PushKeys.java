package unnamed;

/** Typed keys of an inbound push on the long link. */
public final class PushKeys {
    /** Set on a push that the sync engine asked for (reported apart in the push stats). */
    public static final HeaderKey<Boolean> SYNC_PUSH = HeaderKey.of("lwp-sync-push");

    private PushKeys() {
    }
}
