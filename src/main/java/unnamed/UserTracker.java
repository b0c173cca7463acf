package unnamed;

import java.util.Map;

/** Where the pages' tracking events (UtilPlugin.ut) go. */
public interface UserTracker {
    void track(String key, Map<String, String> values);
}
