package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One remote stream's queue in the one-PC client: the subscribe/unsubscribe items not
 * yet sent, whether one of them is in flight and the request id of the batch it went out in.
 */
public class PendingSubscription {
    private final List<SubscribeItem> ops = new ArrayList<>();
    private boolean inFlight;
    private long requestId;

    public List<SubscribeItem> getOps() {
        return ops;
    }

    public void add(SubscribeItem item) {
        ops.add(item);
    }

    public void clear() {
        ops.clear();
    }

    public boolean isEmpty() {
        return ops.isEmpty();
    }

    public boolean isInFlight() {
        return inFlight;
    }

    public void setInFlight(boolean inFlight) {
        this.inFlight = inFlight;
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }
}
