package unnamed;

public interface Listener {

    /**
     * Receives a SyncedFile event that is never null.
     */
    void handle(@NonNull2 SyncedFile event);
}
