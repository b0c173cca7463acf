package unnamed;

/** A one-shot error for the screen to show. */
public final class ErrorEvent {
    public final ServiceError error;

    public ErrorEvent(ServiceError error) {
        this.error = error;
    }

    public final ServiceError getError() {
        return error;
    }
}
