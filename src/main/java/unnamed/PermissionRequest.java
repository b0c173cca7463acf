package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/** One permission set's request times (elapsed realtime), as PermissionFlowController counts them. */
public final class PermissionRequest {
    public final String[] permissions;
    public final List<Long> requestTimes = new ArrayList<>();

    public PermissionRequest(String[] permissions) {
        this.permissions = permissions;
    }

    public void recordRequest() {
        requestTimes.add(SystemClock.elapsedRealtime());
    }
}
