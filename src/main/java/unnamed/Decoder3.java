package unnamed;

/**
 * Reads primitive values, enum indices and nested structures from an underlying format.
 */
public interface Decoder3 {
    @NonNull2
    SerializerRegistry getSerializersModule();

    /**
     * Starts a nested structure and returns the decoder for its elements.
     */
    @NonNull2
    StructureDecoder beginStructure(@NonNull2 Dispatcher2 descriptor);

    byte decodeByte();

    short decodeShort();

    char decodeChar();

    int decodeInt();

    long decodeLong();

    float decodeFloat();

    double decodeDouble();

    boolean decodeBoolean();

    @NonNull2
    String decodeString();

    int decodeEnumIndex(@NonNull2 Dispatcher2 enumDescriptor);

    /**
     * Returns {@code true} if the next value is not {@code null}, without decoding it.
     */
    @ExperimentalApi
    boolean decodeNotNullMark();

    @ExperimentalApi
    @Nullable3
    Void decodeNull();

    <T> T decodeSerializableValue(@NonNull2 Deserializer<T> deserializer);

    @ExperimentalApi
    @Nullable3
    <T> T decodeNullableSerializableValue(@NonNull2 Deserializer<T> deserializer);

    @NonNull2
    Decoder3 decodeInline(@NonNull2 Dispatcher2 descriptor);

    final class DecoderHelper {
        public static <T> T decodeSerializableHelper(@NonNull2 Decoder3 self, @NonNull2 Deserializer<T> deserializer) {
            // Decoding is driven by the deserializer, which calls back into this decoder.
            return deserializer.deserialize(self);
        }

        /**
         * Returns {@code null} when the descriptor is not nullable and the next value is {@code null};
         * otherwise decodes the value.
         */
        @ExperimentalApi
        @Nullable3
        public static <T> T decodeNullableHelper(@NonNull2 Decoder3 self, @NonNull2 Deserializer<T> deserializer) {
            // For a nullable descriptor the null mark is not checked here, so the deserializer
            // itself must handle a null value.
            if (!deserializer.getDescriptor().isNullable() && !self.decodeNotNullMark()) {
                return null;
            }
            return self.decodeSerializableValue(deserializer);
        }
    }

}
