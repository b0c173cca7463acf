package unnamed;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializer;

import java.io.IOException;

/**
 * Uses the supplied serializer or deserializer where present and falls back to a delegate adapter
 * for any missing direction.
 */
public final class TypeAdapterWrapper<T> extends okc<T> {
    public final ot4 gson;
    public okc<T> delegate;
    public final JsonDeserializer<T> deserializer;
    public final pkc factory;
    public final JsonSerializer<T> serializer;
    public final llc<T> typeToken;

    public TypeAdapterWrapper(JsonSerializer<T> valueSerializer, JsonDeserializer<T> jsonDeserializer, ot4 gson,
            llc<T> typeToken, pkc typeAdapterFactory) {
        this.serializer = valueSerializer;
        this.deserializer = jsonDeserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.factory = typeAdapterFactory;
    }

    /**
     * Matches only a type token equal to typeToken.
     */
    public static pkc newFactory(llc<?> typeToken, Object obj) {
        return new TypeAdapterFactoryImpl(obj, typeToken, false, (Class<?>) null);
    }

    /**
     * Also matches a requested token whose a equals this token's b_3.
     */
    public static pkc newFactoryMatchingType(llc<?> typeToken, Object obj) {
        return new TypeAdapterFactoryImpl(obj, typeToken, typeToken.b_3 == typeToken.a, (Class<?>) null);
    }

    /**
     * Matches any requested type assignable to cls.
     */
    public static pkc newFactoryForClass(Class<?> cls, Object obj) {
        return new TypeAdapterFactoryImpl(obj, (llc<?>) null, false, cls);
    }

    @Override
    public T e(ot5 jsonReader) throws IOException {
        if (this.deserializer == null) {
            return getDelegate().e(jsonReader);
        }
        // With a deserializer the whole value is read into a tree first; a JSON null yields null
        // without calling the deserializer.
        JsonElement tree = JsonStreams.parse(jsonReader);
        if (tree.isNull()) {
            return null;
        }
        return this.deserializer.deserialize(tree, this.typeToken.b_3, this.gson.i);
    }

    @Override
    public void i(ru5 jsonWriter, T t) throws IOException {
        if (this.serializer == null) {
            getDelegate().i(jsonWriter, t);
        } else if (t == null) {
            jsonWriter.m();
        } else {
            JsonStreams.write(this.serializer.serialize(t, this.typeToken.b_3, this.gson.j), jsonWriter);
        }
    }

    /**
     * Resolved on first use and cached. The cache is not synchronized, so concurrent first calls
     * may each resolve one.
     */
    public final okc<T> getDelegate() {
        okc<T> adapter = this.delegate;
        if (adapter != null) {
            return adapter;
        }
        okc<T> delegateAdapter = this.gson.o(this.factory, this.typeToken);
        this.delegate = delegateAdapter;
        return delegateAdapter;
    }

    public static class TypeAdapterFactoryImpl implements pkc {
        public final Class<?> hierarchyType;
        public final llc<?> typeToken;
        public final boolean exactType;
        public final JsonSerializer<?> serializer;
        public final JsonDeserializer<?> deserializer;

        public TypeAdapterFactoryImpl(Object obj, llc<?> typeToken, boolean z, Class<?> cls) {
            // obj may implement JsonSerializer, JsonDeserializer or both; the one it doesn't implement stays null.
            this.serializer = obj instanceof JsonSerializer ? (JsonSerializer<?>) obj : null;
            this.deserializer = obj instanceof JsonDeserializer ? (JsonDeserializer<?>) obj : null;
            a.a(this.serializer != null || this.deserializer != null);
            this.typeToken = typeToken;
            this.exactType = z;
            this.hierarchyType = cls;
        }

        @Override
        public <T> okc<T> a(ot4 gson, llc<T> typeToken) {
            // With a type token, match an equal token or, when exactType, one whose a equals the
            // stored b_3; otherwise match any subtype of hierarchyType.
            boolean matches = this.typeToken != null ? this.typeToken.equals(typeToken) || (this.exactType && this.typeToken.b_3 == typeToken.a) : this.hierarchyType.isAssignableFrom(typeToken.a);
            if (matches) {
                return new TypeAdapterWrapper(this.serializer, this.deserializer, gson, typeToken, this);
            }
            return null;
        }
    }
}
