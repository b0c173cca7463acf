package unnamed;

import org.json.JSONObject;

/** A listener of one channel event (namespace + event name) with its JSON data. */
public interface JsonCallback2 {
    void onEvent(JSONObject data);
}
