/*
 * Gson adapter that reads through its delegate but writes using the value's runtime class when the
 * declared type is Object, a type variable or a Class. When the adapter for the runtime class is
 * reflective and the delegate is not, the delegate is kept, so a custom adapter for the declared
 * type wins over reflection on a subclass.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonWriter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/** @noinspection ALL */
public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {

    public final Gson gson;

    public final TypeAdapter<T> delegate;

    public final Type type;

    public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> jsonAdapter, Type type) {
        this.gson = gson;
        this.delegate = jsonAdapter;
        this.type = type;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        return delegate.read(reader);
    }

    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        TypeAdapter<T> jsonAdapter = delegate;
        // mType differs from type only for a non-null value whose class is not exactly the
        // declared one. For example, declared Object with a String value switches to Gson's String
        // adapter.
        Type mType = getRuntimeType(type, value);
        if (mType != type) {
            jsonAdapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(mType));
            // A reflective adapter for the runtime class yields to a delegate that
            // is not one.
            if (jsonAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) {
                if (!(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                    jsonAdapter = delegate;
                }
            }
        }
        jsonAdapter.write(writer, value);
    }

    /**
     * A null value, or any other Type such as a parameterized type, keeps the declared type.
     */
    public final Type getRuntimeType(Type type, Object value) {
        if (value != null
            && (type == Object.class || type instanceof TypeVariable || type instanceof Class)
        ) {
            return value.getClass();
        }
        return type;
    }
}
