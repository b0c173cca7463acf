/* Stand-in for a class of the AMap location SDK that no registry serves. */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Statistics of a histogram (value to count): [count, q1, mean, q2, q3, min, max] for three
 * quantiles ("0.25,0.5,0.75"); the quantile is the first value whose running count reaches it.
 */
public final class QuantileUtils {
    private QuantileUtils() {
    }

    public static List<Double> compute(Map<Double, Long> histogram, String quantiles, String method) {
        TreeMap<Double, Long> sorted = new TreeMap<>(histogram);
        long count = 0;
        double sum = 0;
        for (Map.Entry<Double, Long> e : sorted.entrySet()) {
            count += e.getValue();
            sum += e.getKey() * e.getValue();
        }
        String[] parts = quantiles.split(",");
        double[] q = new double[parts.length];
        for (int i = 0; i < parts.length; i++) {
            double target = Double.parseDouble(parts[i].trim()) * count;
            long running = 0;
            for (Map.Entry<Double, Long> e : sorted.entrySet()) {
                running += e.getValue();
                if (running >= target) {
                    q[i] = e.getKey();
                    break;
                }
            }
        }
        List<Double> out = new ArrayList<>();
        out.add((double) count);
        out.add(q.length > 0 ? q[0] : 0.0);
        out.add(count > 0 ? sum / count : 0.0);
        for (int i = 1; i < q.length; i++) {
            out.add(q[i]);
        }
        out.add(sorted.isEmpty() ? 0.0 : sorted.firstKey());
        out.add(sorted.isEmpty() ? 0.0 : sorted.lastKey());
        return out;
    }
}
