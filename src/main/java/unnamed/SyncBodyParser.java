package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a sync push body {"objects":[{"streamId", "objectType", "payload"}]}; a payload that is
 * a JSON string stands as its text, any other JSON value as its JSON text.
 */
public final class SyncBodyParser {
    private SyncBodyParser() {
    }

    public static List<SyncObject> parse(byte[] body) throws JSONException {
        JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
        JSONArray objects = json.getJSONArray("objects");
        List<SyncObject> list = new ArrayList<>(objects.length());
        for (int i = 0; i < objects.length(); i++) {
            JSONObject o = objects.getJSONObject(i);
            Object payload = o.get("payload");
            list.add(new SyncObject(o.optString("streamId"), o.getInt("objectType"),
                    payload.toString().getBytes(StandardCharsets.UTF_8)));
        }
        return list;
    }
}
