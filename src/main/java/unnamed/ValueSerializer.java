package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

/**
 * Turns a value of the given declared type into a gson JsonElement.
 */
public interface ValueSerializer<T> {
    JsonElement serialize(T value, Type type, JsonSerializationContext context);
}
