package unnamed;

/** Whether the home screen still owes the account its first-sync prompt. */
public enum PendingPromptState {
    PENDING,
    HIDDEN
}
