package owt.base.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The reports of one statistics round, with the extra values the session adds. */
public class SdkStatsList {
    private final List<SdkStats> stats = new ArrayList<>();
    private final Map<String, String> extras = new LinkedHashMap<>();

    public void addStats(SdkStats sdkStats) {
        stats.add(sdkStats);
    }

    public void addExtra(String key, String value) {
        extras.put(key, value);
    }

    public List<SdkStats> getStats() {
        return stats;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
