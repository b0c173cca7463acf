package unnamed;

import androidx.annotation.Nullable;

/**
 * State of creating or joining a live recording session, posted to the realtime page: the
 * outcome, whether the user may retry, and the service's error when it failed.
 */
public final class CreateState {
    public final CreateStatus status;
    public final boolean retryable;
    @Nullable
    public final ServiceError error;

    public CreateState(CreateStatus status, boolean retryable, @Nullable ServiceError error) {
        this.status = status;
        this.retryable = retryable;
        this.error = error;
    }
}
