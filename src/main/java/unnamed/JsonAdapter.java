package unnamed;

import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonToken;

import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Converts values of type {@code T} to and from JSON.
 */
public abstract class JsonAdapter<T> {
    /**
     * Writes one JSON value for {@code value}.
     *
     * @param out the stream to write to
     * @param value the Java object to convert. May be null.
     */
    public abstract void write(JsonWriter out, T value) throws IOException;

    /**
     * Converts {@code value} to a JSON document and writes it to {@code out}.
     *
     * @param out the writer to publish the JSON to
     * @param value the object to convert to JSON
     */
    public final void toWriter(Writer out, T value) throws IOException {
        JsonWriter writer = new JsonWriter(out);
        write(writer, value);
    }

    /**
     * Converts {@code value} to a JSON document.
     *
     * @param value the Java object to convert. May be null.
     * @return the converted JSON document.
     */
    public final String toJsonString(T value) throws IOException {
        StringWriter stringWriter = new StringWriter();
        // Any IOException comes from the adapter itself. StringWriter needs no closing.
        toWriter(stringWriter, value);
        return stringWriter.toString();
    }

    /**
     * Converts {@code value} to a JSON tree.
     *
     * @param value the Java object to convert. May be null.
     * @return the converted JSON tree.
     */
    public final JsonElement toJsonTree(T value) {
        try {
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            write(jsonWriter, value);
            return jsonWriter.get();
        } catch (IOException e) {
            // IOException is rethrown unchecked as JsonIOException, so this method declares no
            // checked exception.
            throw new JsonIOException(e);
        }
    }

    /**
     * Converts the JSON document in {@code in} to a Java object.
     *
     * @param in the stream to read the JSON from.
     * @return the converted Java object. May be null.
     */
    public abstract T read(JsonReader in) throws IOException;

    /**
     * Converts the JSON document read from {@code in} to a Java object.
     *
     * @param in the stream to read the JSON from.
     * @return the converted Java object. May be null.
     */
    public final T fromReader(Reader in) throws IOException {
        JsonReader reader = new JsonReader(in);
        return read(reader);
    }

    /**
     * Converts the JSON document in {@code json} to a Java object.
     *
     * @param json the JSON document.
     * @return the converted Java object. May be null.
     */
    public final T fromString(String json) throws IOException {
        // A null json fails in the StringReader constructor with NullPointerException before any
        // parsing.
        return fromReader(new StringReader(json));
    }

    /**
     * Converts {@code tree} to a Java object.
     *
     * @return the converted Java object. May be null.
     */
    public final T fromTree(JsonElement tree) {
        try {
            JsonReader jsonReader = new JsonTreeReader(tree);
            return read(jsonReader);
        } catch (IOException e) {
            // Same wrapping as toJsonTree.
            throw new JsonIOException(e);
        }
    }

    /**
     * Returns an adapter that writes a Java {@code null} as JSON null and reads JSON null as
     * Java {@code null}, delegating everything else to this adapter.
     */
    public final JsonAdapter<T> nullSafe() {
        return new JsonAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                // Null is written as JSON null without calling the wrapped adapter, so that
                // adapter never sees a null value.
                if (value == null) {
                    out.nullValue();
                } else {
                    JsonAdapter.this.write(out, value);
                }
            }

            @Override
            public T read(JsonReader reader) throws IOException {
                // The null token is consumed before returning, which leaves the reader at the next
                // value. The wrapped adapter never sees a JSON null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }
                return JsonAdapter.this.read(reader);
            }
        };
    }
}
