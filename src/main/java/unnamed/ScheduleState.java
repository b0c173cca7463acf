package unnamed;

import java.util.List;
import java.util.Map;

/** The recorder's scheduled recordings: the request id it holds, the items, and the whole reply as text. */
public final class ScheduleState {
    public final long current;
    public final List<ScheduleItem> items;
    public final Map<String, String> raw;

    public ScheduleState(long current, List<ScheduleItem> items, Map<String, String> raw) {
        this.current = current;
        this.items = items;
        this.raw = raw;
    }
}
