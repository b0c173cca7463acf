package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A metrics sink: registers a module point's value and dimension tags, and commits values to it.
 */
public interface MetricsMonitor {
    void register(String module, String point, List<String> valueTags, List<String> dimensionTags);

    void commit(String module, String point, Map<String, Double> values, Map<String, String> dimensions);
}
