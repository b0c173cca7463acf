/*
 * Converts objects to and from JSON text with a Gson instance that has one extra adapter, which
 * stores org.json JSONObject values as a single JSON string holding their text. INSTANCE is a
 * shared serializer; other instances are built the same way.
 */
package owt.base.ipc;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;

public class JSONSerializer implements Serializer {
    public static JSONSerializer INSTANCE = new JSONSerializer();
    private Gson mGson;

    public JSONSerializer() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(JSONObject.class, new JdkJsonObjectSerializer());
        this.mGson = builder.create();
    }
    /**
     * Example: a field holding the JSONObject {"a":1} is written as the JSON string "{\"a\":1}",
     * and reading parses that string back; text that is not a JSON object raises
     * JsonParseException.
     */
    public static class JdkJsonObjectSerializer implements JsonSerializer<JSONObject>, JsonDeserializer<JSONObject> {
        @Override
        public JsonElement serialize(final JSONObject object, final Type type, final JsonSerializationContext context) {
            if (object == null) {
                return new JsonPrimitive("");
            }
            return new JsonPrimitive(object.toString());
        }

        @Override
        public JSONObject deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) throws JsonParseException {
            try {
                return new JSONObject(json.getAsString());
            } catch (JSONException e) {
                throw new JsonParseException("Failed to deserialize jdk JSONObject", e);
            }
        }
    }

    @Override
    public Object deserialize(Object data, Type type) {
        // data must be a String of JSON text, otherwise the cast throws ClassCastException.
        return this.mGson.fromJson((String)data, type);
    }

    @Override
    public Object serialize(Object data, Type type) {
        // The type argument is not used; Gson takes the type from the object's runtime class.
        return this.mGson.toJson(data);
    }
}
