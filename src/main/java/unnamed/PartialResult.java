package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A partial result that RecordMerger merges: its values by key, copied before a merge when not mutable.
 */
public class PartialResult {
    public final Map<Object, Object> values;
    public boolean mutable;

    public PartialResult(Map<Object, Object> values, boolean mutable) {
        this.values = values;
        this.mutable = mutable;
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public PartialResult mutableCopy() {
        return new PartialResult(new LinkedHashMap<>(values), true);
    }

    public void mergeFrom(PartialResult other) {
        values.putAll(other.values);
    }
}
