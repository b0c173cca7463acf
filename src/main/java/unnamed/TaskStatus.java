package unnamed;

/** Where one file's transfer from the recorder stands. SUCCEEDED, FAILED and CANCELLED are final. */
public enum TaskStatus {
    PENDING,
    SYNCING,
    SUCCEEDED,
    FAILED,
    CANCELLED
}
