package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import java.lang.reflect.Type;

/**
 * The serialization and deserialization context that a Gson hands to its custom serializers and
 * deserializers (TypeAdapterWrapper read it from Gson's fields, which Gson no longer
 * has); each call hands on to the Gson.
 */
public final class GsonContext implements JsonSerializationContext, JsonDeserializationContext {
    public final Gson gson;

    public GsonContext(Gson gson) {
        this.gson = gson;
    }

    @Override
    public JsonElement serialize(Object src) {
        return gson.toJsonTree(src);
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc) {
        return gson.toJsonTree(src, typeOfSrc);
    }

    @Override
    public <R> R deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
        return gson.fromJson(json, typeOfT);
    }
}
