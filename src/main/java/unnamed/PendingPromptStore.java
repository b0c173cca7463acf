package unnamed;

/** Keeps, per account, whether the first-sync prompt is pending. */
public interface PendingPromptStore {
    PendingPromptState getState(String accountId);

    void clearPending(String accountId);
}
