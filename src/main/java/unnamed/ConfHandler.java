/*
 * Turns each pushed body into a flat map of strings and passes it to ConfigManager on the
 * scheduler's thread, not the push thread.
 */
package unnamed;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The "conf" push: a JSON object of settings, handed to ConfigManager's listeners (those that
 * LwpManager2 subscribes) on the long link's io executor.
 */
public class ConfHandler implements LwpPushRouter.TopicHandler {
    public final TaskScheduler2 executor;

    public ConfHandler(TaskScheduler2 executor) {
        this.executor = executor;
    }

    @Override
    public void onPush(final String body) {
        // The parsing runs in a task scheduled at once, so onPush returns at once, and a bad body
        // is only logged.
        executor.scheduleNow(new TaskScheduler2.Task("conf-push") {
            @Override
            public void run() {
                try {
                    // A null body parses as an empty object, so listeners are still told, with an
                    // empty map.
                    JSONObject json = new JSONObject(body == null ? "{}" : body);
                    Map<String, String> config = new HashMap<>();
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // optString turns numbers, booleans and nested values into text, so every
                        // value reaches the listeners as a string.
                        config.put(key, json.optString(key));
                    }
                    ConfigManager.getInstance().notifyConfigChanged(config);
                } catch (Exception e) {
                    LwpLogger.logErrorThrowable("[push] conf push err", e);
                }
            }
        });
    }
}
