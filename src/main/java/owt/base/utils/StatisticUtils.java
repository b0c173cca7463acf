package owt.base.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The media SDK's statistics point: commit hands an event (category, action, its dimension and
 * measure values) to the delegate the app installs (the realtime backend installs one at start);
 * with no delegate the event is dropped. With sFixLeak on, the delegate gets copies of the maps, so
 * it keeps none of the caller's.
 */
public final class StatisticUtils {
    /** Receives each committed event. */
    public interface Delegate {
        void commit(String category, String action, Map<String, String> dimensionValues, Map<String, Double> statValues);
    }

    public static volatile boolean sFixLeak;
    private static volatile Delegate delegate;

    private StatisticUtils() {
    }

    public static void setDelegate(Delegate statisticDelegate) {
        delegate = statisticDelegate;
    }

    public static void commit(String category, String action, Map<String, String> dimensionValues, Map<String, Double> statValues) {
        Delegate target = delegate;
        if (target == null) {
            return;
        }
        if (sFixLeak) {
            dimensionValues = dimensionValues == null ? null : new HashMap<>(dimensionValues);
            statValues = statValues == null ? null : new HashMap<>(statValues);
        }
        target.commit(category, action, dimensionValues, statValues);
    }
}
