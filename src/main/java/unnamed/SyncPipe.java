package unnamed;

/**
 * The carrier of a sync push through its processing, as SyncStatusNotifier waits on it: a callback
 * added here hears whether the push was processed or failed.
 */
public interface SyncPipe {
    void addCallback(Callback callback);

    interface Callback {
        void onSuccess();

        void onFailure();
    }
}
