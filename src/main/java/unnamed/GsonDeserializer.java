package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Converts a JsonElement value to the given type; failures are reported as JsonParseException.
 */
public interface GsonDeserializer {
    <T> T fromJson(JsonElement json, Type type) throws JsonParseException;
}
