package unnamed;

/**
 * Receives each SyncMessage update.
 */
public interface ResultListener4 {
    void onUpdate(@NonNull2 SyncMessage syncMessage);
}
