/*
 * Connects a user's Gson JsonSerializer and/or JsonDeserializer to the TypeAdapter API.
 * TypeAdapterFactoryImpl holds the user object and decides, in create, whether a requested type
 * matches by exact token, by raw type, or by class hierarchy. When it matches, it returns a
 * TypeAdapterWrapper. The wrapper uses the user's serializer and deserializer when they exist,
 * going through a JsonElement tree. For any direction the user object does not handle, it falls
 * back to the adapter Gson would otherwise choose. That fallback is looked up lazily through
 * getDelegateAdapter with this factory, so Gson skips the factory and does not return the same
 * wrapper again. A JSON null read with a deserializer, or a null value written with a serializer,
 * becomes null without calling user code.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TypeAdapterWrapper<T> extends TypeAdapter<T> {
    public final Gson gson;
    /**
     * Filled on first use by getDelegate and reused afterwards.
     */
    public TypeAdapter<T> delegate;
    public final JsonDeserializer<T> deserializer;
    public final TypeAdapterFactory factory;
    public final JsonSerializer<T> serializer;
    public final TypeToken<T> typeToken;

    public TypeAdapterWrapper(JsonSerializer<T> valueSerializer, JsonDeserializer<T> jsonDeserializer, Gson gson,
            TypeToken<T> typeToken, TypeAdapterFactory typeAdapterFactory) {
        this.serializer = valueSerializer;
        this.deserializer = jsonDeserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.factory = typeAdapterFactory;
    }

    /**
     * Matches only requests equal to this exact type token.
     */
    public static TypeAdapterFactory newFactory(TypeToken<?> typeToken, Object obj) {
        return new TypeAdapterFactoryImpl(obj, typeToken, false, (Class<?>) null);
    }

    /**
     * Also matches a requested token whose raw type is this token's type.
     */
    public static TypeAdapterFactory newFactoryMatchingType(TypeToken<?> typeToken, Object obj) {
        // For example, a token for the raw class List has a type equal to its raw type, so it also
        // matches a request for List<String>; a token for List<String> does not, because its type
        // is parameterized.
        return new TypeAdapterFactoryImpl(obj, typeToken, typeToken.getType() == typeToken.getRawType(), (Class<?>) null);
    }

    /**
     * Matches cls and every subtype of it, because the token is null.
     */
    public static TypeAdapterFactory newFactoryForClass(Class<?> cls, Object obj) {
        return new TypeAdapterFactoryImpl(obj, (TypeToken<?>) null, false, cls);
    }

    @Override
    public T read(JsonReader jsonReader) throws IOException {
        if (this.deserializer == null) {
            // With no deserializer, reading falls through to Gson's next adapter for this type.
            return getDelegate().read(jsonReader);
        }
        JsonElement tree = Streams.parse(jsonReader);
        if (tree.isJsonNull()) {
            // A JSON null yields null without calling the user's deserializer.
            return null;
        }
        // The token passed is the one requested from the factory, which under hierarchy matching
        // may be a subtype of the registered class.
        return this.deserializer.deserialize(tree, this.typeToken.getType(), new GsonContext(this.gson));
    }

    @Override
    public void write(JsonWriter jsonWriter, T t) throws IOException {
        if (this.serializer == null) {
            // With no serializer, writing falls through to Gson's next adapter for this type.
            getDelegate().write(jsonWriter, t);
        } else if (t == null) {
            jsonWriter.nullValue();
        } else {
            Streams.write(this.serializer.serialize(t, this.typeToken.getType(), new GsonContext(this.gson)), jsonWriter);
        }
    }

    public final TypeAdapter<T> getDelegate() {
        TypeAdapter<T> adapter = this.delegate;
        if (adapter != null) {
            return adapter;
        }
        // Passing this.factory makes Gson skip it and return the adapter that comes after it,
        // which prevents infinite recursion back into this wrapper.
        TypeAdapter<T> delegateAdapter = this.gson.getDelegateAdapter(this.factory, this.typeToken);
        this.delegate = delegateAdapter;
        return delegateAdapter;
    }

    public static class TypeAdapterFactoryImpl implements TypeAdapterFactory {
        public final Class<?> hierarchyType;
        public final TypeToken<?> typeToken;
        public final boolean exactType;
        public final JsonSerializer<?> serializer;
        public final JsonDeserializer<?> deserializer;

        public TypeAdapterFactoryImpl(Object obj, TypeToken<?> typeToken, boolean z, Class<?> cls) {
            // obj may implement JsonSerializer, JsonDeserializer or both; the one it doesn't implement stays null.
            this.serializer = obj instanceof JsonSerializer ? (JsonSerializer<?>) obj : null;
            this.deserializer = obj instanceof JsonDeserializer ? (JsonDeserializer<?>) obj : null;
            // Throws IllegalArgumentException when obj is neither a serializer nor a deserializer.
            $Gson$Preconditions.checkArgument(this.serializer != null || this.deserializer != null);
            this.typeToken = typeToken;
            this.exactType = z;
            this.hierarchyType = cls;
        }

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // With a type token, match an equal token or, when exactType, one whose raw type is the
            // stored type; otherwise match any subtype of hierarchyType.
            boolean matches = this.typeToken != null ? this.typeToken.equals(typeToken) || (this.exactType && this.typeToken.getType() == typeToken.getRawType()) : this.hierarchyType.isAssignableFrom(typeToken.getRawType());
            if (matches) {
                return new TypeAdapterWrapper(this.serializer, this.deserializer, gson, typeToken, this);
            }
            // Returning null tells Gson to ask its next factory.
            return null;
        }
    }
}
