/*
 * Encodes values to bytes with MessagePackEncoder and decodes them with MessageReader, then
 * converts the decoded objects to the requested types through MessagePackConverter. serialize
 * writes a non-header array as its elements one after another, and deserializeArray reads such a
 * stream back value by value and matches it to a list of parameter types. Each call builds and
 * closes its own encoder or stream, so calls share no state.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class ByteArrayCodec implements JsonCodec {

    public ByteArrayCodec() {
    }

    @Override
    public byte[] serialize(Object value, boolean isHeader) throws Exception {
        MessagePackEncoder encoder = null;
        try {
            encoder = new MessagePackEncoder();
            // Headers and null are always written as one value, even when a header value is itself
            // an array.
            if (isHeader || value == null) {
                encoder.writeObject(value);

            } else if (!value.getClass().isArray()) {
                encoder.writeObject(value);

            } else {
                // An array is flattened with no length prefix: {1, "a"} becomes two consecutive
                // values, so a reader must keep reading until the stream ends.
                int length = Array.getLength(value);
                for (int i = 0; i < length; i++) {
                    encoder.writeObject(Array.get(value, i));
                }
            }
            return encoder.toByteArray();

        } finally {
            // Errors from close are swallowed so they cannot replace the returned bytes or an
            // exception already in flight.
            if (encoder != null) {
                try {
                    encoder.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public Object[] deserializeArray(byte[] data, Type[] types) throws Exception {
        // Null or empty input yields null rather than an empty array.
        if (data == null || data.length <= 0) {
            return null;
        }

        ByteArrayInputStream inputStream = null;
        try {
            inputStream = new ByteArrayInputStream(data);
            MessageReader reader = new MessageReader(new LimitedStreamInput(inputStream, data.length));
            ArrayList<Object> args = new ArrayList<>();
            while (reader.hasNext()) {
                args.add(reader.readObject());
            }
            // More decoded values than types is an error. Fewer are padded with nulls: two values
            // for three types become [v1, v2, null] before conversion.
            if (args.size() > types.length) {
                throw new Exception(
                        "origin parameters size " + args.size() + " but type size " + types.length
                );
            }
            while (args.size() < types.length) {
                args.add(null);
            }
            return MessagePackConverter.convertArgs(types, args.toArray());

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public Object deserialize(byte[] data, Type type) throws Exception {
        if (data == null || data.length <= 0) {
            return null;
        }
        ByteArrayInputStream inputStream = null;
        try {
            inputStream = new ByteArrayInputStream(data);
            // Only the first value is read; any bytes after it are ignored.
            Object unpack = new MessageReader(new LimitedStreamInput(inputStream, data.length)).readObject();
            return MessagePackConverter.convertGeneric(type, unpack);

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public ByteArrayCodec(int i) {
    }
}
