package unnamed;

import java.util.Map;

/**
 * The app's event tracker (QwenMiniCoreTrackProvider). It is also the tracker the pages and the
 * recorder report to (JsApiHooks.tracker): their events go to trackEvent.
 */
public interface TrackProvider extends UserTracker {
    void trackEvent(String event, Map<String, ?> params);

    void sendEvent(String event, Map<String, ?> params);

    @Override
    default void track(String key, Map<String, String> values) {
        trackEvent(key, values);
    }
}
