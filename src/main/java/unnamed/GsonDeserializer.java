package unnamed;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Converts a ds5 value to the given type; failures are reported as JsonParseException.
 */
public interface GsonDeserializer {
    <T> T fromJson(ds5 json, Type type) throws JsonParseException;
}
