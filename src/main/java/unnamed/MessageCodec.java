package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Turns LiteRPC frame parts into JSON values and back: the request body (JSON text bytes) into the
 * frame's "body" value, a received "body" into bytes, and headers between maps and JSON objects.
 */
public final class MessageCodec {
    public static final MessageCodec INSTANCE = new MessageCodec();

    /** JSON value for a frame body; null for an empty payload, the text itself if it is no JSON. */
    public Object requestBody(byte[] payload) {
        if (payload == null || payload.length == 0) {
            return null;
        }
        String text = new String(payload, StandardCharsets.UTF_8);
        try {
            JSONTokener tokener = new JSONTokener(text);
            Object value = tokener.nextValue();
            // A bare literal followed by more text is plain text, not JSON.
            if (!(value instanceof JSONObject) && !(value instanceof JSONArray) && tokener.nextClean() != 0) {
                return text;
            }
            return value;
        } catch (JSONException e) {
            return text;
        }
    }

    /** Bytes of a received body: a string as its text, other values as JSON, none as empty. */
    public byte[] bodyBytes(Object body) {
        if (body == null || body == JSONObject.NULL) {
            return new byte[0];
        }
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }

    public JSONObject headerJson(Map<String, String> headers) {
        JSONObject json = new JSONObject();
        if (headers != null) {
            try {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    json.put(e.getKey(), e.getValue());
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return json;
    }

    public Map<String, String> headerMap(JSONObject headers) {
        if (headers == null) {
            return Collections.emptyMap();
        }
        Map<String, String> map = new LinkedHashMap<>();
        Iterator<String> keys = headers.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, headers.optString(key));
        }
        return map;
    }

    /** Text of a payload for the log. */
    public String toJson(Object payload) {
        if (payload instanceof byte[]) {
            return new String((byte[]) payload, StandardCharsets.UTF_8);
        }
        return String.valueOf(payload);
    }
}
