package unnamed;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Reads one item of a conference info query answer (a participant or a stream) into its own JSON
 * object for the consistency protector; an item that does not parse throws, and
 * callSafely drops it.
 */
public class InfoParseCallable implements Callable<JSONObject> {
    private final JSONObject item;

    public InfoParseCallable(JSONObject item) {
        this.item = item;
    }

    @Override
    public JSONObject call() throws Exception {
        return new JSONObject(item.toString());
    }
}
