package unnamed;

import com.google.flatbuffers.reflection.Schema;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * A registry for object schemas. Materializes schemas on demand for any given message type.
 */
public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    /**
     * Keyed by message type. Entries are only added, never removed.
     */
    public final ConcurrentMap<Class<?>, Schema> cache = new ConcurrentHashMap();
    public final SchemaFactory factory = new MessageInfoFactory();

    public SchemaRegistry() { }

    public static SchemaRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Gets the schema for the given message type.
     */
    public Schema schemaFor(Class<?> messageType) {
        ProtoConstants.checkNotNull(messageType, "messageType");
        Schema prev = (Schema) cache.get(messageType);
        if (prev != null) {
            return prev;
        }

        // Two threads may both build a schema for one type. putIfAbsent keeps whichever was stored
        // first, so every caller gets that one instance.
        Schema newSchema = factory.a(messageType);
        Schema currentSchema = (Schema) cache.putIfAbsent(messageType, newSchema);
        return currentSchema != null ? currentSchema : newSchema;
    }
}
