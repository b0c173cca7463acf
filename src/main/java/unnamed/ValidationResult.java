package unnamed;

/** An offline package check's outcome (H5OfflinePackageValidator): the value, or why it was refused. */
public final class ValidationResult<T> {
    public final T value;
    /** Null when the value is there. */
    public final String message;

    public ValidationResult(T value, String message) {
        this.value = value;
        this.message = message;
    }
}
