package unnamed;

/**
 * protobuf's Internal.ProtobufList under its copy's name, with the one member BooleanArrayList
 * writes: mutableCopyWithCapacity.
 */
public interface ProtobufList {
    ProtobufList mutableCopyWithCapacity(int newCount);
}
