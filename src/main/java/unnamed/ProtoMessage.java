package unnamed;

/**
 * An RPC model class. Its fields carry {@link ProtoField} numbers; ModelCodec hands each decoded
 * field value to decode(number, value).
 */
public interface ProtoMessage {
    void decode(int index, Object value);
}
