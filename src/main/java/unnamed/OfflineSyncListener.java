package unnamed;

/**
 * Hears the start and end of the IM offline sync (SyncStatusNotifier), with whether it is the
 * too-long (tooLong2) kind.
 */
public interface OfflineSyncListener {
    void onStartSync(boolean isTooLong2);

    void onEndSync(boolean isTooLong2);
}
