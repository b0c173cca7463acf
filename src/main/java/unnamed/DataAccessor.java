/*
 * Holds a message payload that is either a string or a byte array, fixed at construction together
 * with an optional array of WebMessageChannel children. The typed getters check the stored type
 * first and throw IllegalStateException on a mismatch, so callers read getType before choosing a
 * getter.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;
import androidx.annotation.RestrictTo;

/**
 * A message payload holding either a string or an array buffer, with optional channels.
 */
public class DataAccessor {
    public static final int TYPE_STRING = 0;
    public static final int TYPE_ARRAY_BUFFER = 1;
    public final String data;
    public final byte[] arrayBufferData;
    public final WebMessageChannel[] children;
    public final int type;

    public DataAccessor(String data) {
        this(data, null);
    }

    /**
     * The string may be null. Only the byte-array constructors reject a null payload.
     */
    public DataAccessor(String data, WebMessageChannel[] children) {
        this.data = data;
        this.arrayBufferData = null;
        this.children = children;
        this.type = TYPE_STRING;
    }

    public DataAccessor(byte[] arrayBufferData) {
        this(arrayBufferData, null);
    }

    public DataAccessor(byte[] arrayBufferData, WebMessageChannel[] children) {
        // A null array fails here with NullPointerException, so every ARRAY_BUFFER accessor
        // carries data.
        Objects.requireNonNull(arrayBufferData);
        this.arrayBufferData = arrayBufferData;
        this.data = null;
        this.children = children;
        this.type = TYPE_ARRAY_BUFFER;
    }

    public final void checkType(int requestedType) {
        if (requestedType != type) {
            // The message names the stored type first and the requested type second. Reading a
            // string payload with getBytes gives "String expected, but got ArrayBuffer".
            throw new IllegalStateException("Wrong data accessor type detected. " + typeName(type) + " expected, but got " + typeName(requestedType));
        }
    }

    public byte[] getBytes() {
        checkType(TYPE_ARRAY_BUFFER);
        Objects.requireNonNull(arrayBufferData);
        return arrayBufferData;
    }

    public String getString() {
        checkType(TYPE_STRING);
        return data;
    }

    public WebMessageChannel[] getChildren() {
        return children;
    }

    public int getType() {
        return type;
    }

    /**
     * Maps a type constant to a label for error messages. Any value other than 0 or 1 becomes
     * Unknown.
     */
    public final String typeName(int type) {
        if (type != TYPE_STRING) {
            if (type != TYPE_ARRAY_BUFFER) {
                return "Unknown";
            }
            return "ArrayBuffer";
        }
        return "String";
    }

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(value = RestrictTo.Scope.LIBRARY_GROUP)
    public @interface LibraryGroupAnnotation {
    }
}
