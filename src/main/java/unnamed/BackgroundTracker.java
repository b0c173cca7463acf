package unnamed;

import java.util.Map;

/** A tracker that can also send an event while the app is in the background. */
public interface BackgroundTracker extends UserTracker {
    void trackInBackground(String key, Map<String, String> values);
}
