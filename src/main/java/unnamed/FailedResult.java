package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * A work-account result that carries only its status (AccountApiRequest's and FlagApiRequest's
 * results, and their failed results).
 */
public final class FailedResult implements Result {
    public final Status status;

    public FailedResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
