package unnamed;

import java.lang.reflect.Type;

/**
 * Turns a value of the given declared type into a JsonReaderInput.
 */
public interface ValueSerializer<T> {
    JsonReaderInput serialize(T value, Type type, SerializationContext context);
}
