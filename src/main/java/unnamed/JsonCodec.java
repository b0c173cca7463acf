package unnamed;

import java.lang.reflect.Type;

/**
 * The long link's body codec (JsonByteCodec: JSON, ByteArrayCodec: MessagePack), chosen by
 * MapperFactory by format: a value to bytes, bytes back to a value of a type, or to the values of
 * a call's parameters.
 */
public interface JsonCodec {
    byte[] serialize(Object value, boolean isHeader) throws Exception;

    Object deserialize(byte[] bytes, Type type) throws Exception;

    Object[] deserializeArray(byte[] bytes, Type[] types) throws Exception;
}
