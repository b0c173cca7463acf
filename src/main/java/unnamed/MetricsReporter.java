/*
 * Two reporting operations: report takes a label and a single value map, while commit takes no
 * label.
 */
package unnamed;

import java.util.Map;

/**
 * Interface for reporting monitoring metrics.
 */
public interface MetricsReporter {

    void report(String category, String action, String label, Map<String, String> parameters, Map<String, Double> value);

    void commit(String category, String action, Map<String, String> parameters, Map<String, Double> values);
}
