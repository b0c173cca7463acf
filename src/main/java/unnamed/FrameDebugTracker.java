package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Debug-mode count of a FrameQueue's frame references by holder (the retainBy/releaseBy tags): a
 * holder whose count stays above zero keeps frames it never gave back.
 */
public class FrameDebugTracker {
    private final Map<String, Integer> held = new HashMap<>();

    public synchronized void onRetain(String holder) {
        held.merge(String.valueOf(holder), 1, Integer::sum);
    }

    public synchronized void onRelease(String holder) {
        held.merge(String.valueOf(holder), -1, Integer::sum);
    }

    /** Retains minus releases over all holders. */
    public synchronized int outstanding() {
        int sum = 0;
        for (int n : held.values()) {
            sum += n;
        }
        return sum;
    }

    public synchronized Map<String, Integer> snapshot() {
        return new HashMap<>(held);
    }

    public synchronized void reset() {
        held.clear();
    }
}
