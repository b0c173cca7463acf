package unnamed;

/**
 * protobuf's Internal.ProtobufList under its copy's name, with the one member BooleanArrayList
 * writes: D is mutableCopyWithCapacity.
 */
public interface ProtobufList {
    ProtobufList D(int newCount);
}
