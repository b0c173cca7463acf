package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reads primitive values, enum indices and nested structures from an underlying format.
 */
public interface Decoder3 {
    @NotNull
    SerializerRegistry getSerializersModule();

    /**
     * Starts a nested structure and returns the decoder for its elements.
     */
    @NotNull
    StructureDecoder beginStructure(@NotNull Dispatcher2 descriptor);

    byte decodeByte();

    short decodeShort();

    char decodeChar();

    int decodeInt();

    long decodeLong();

    float decodeFloat();

    double decodeDouble();

    boolean decodeBoolean();

    @NotNull
    String decodeString();

    int decodeEnumIndex(@NotNull Dispatcher2 enumDescriptor);

    /**
     * Returns {@code true} if the next value is not {@code null}, without decoding it.
     */
    @ExperimentalApi
    boolean decodeNotNullMark();

    @ExperimentalApi
    @Nullable
    Void decodeNull();

    <T> T decodeSerializableValue(@NotNull Deserializer<T> deserializer);

    @ExperimentalApi
    @Nullable
    <T> T decodeNullableSerializableValue(@NotNull Deserializer<T> deserializer);

    @NotNull
    Decoder3 decodeInline(@NotNull Dispatcher2 descriptor);

    final class DecoderHelper {
        public static <T> T decodeSerializableHelper(@NotNull Decoder3 self, @NotNull Deserializer<T> deserializer) {
            // Decoding is driven by the deserializer, which calls back into this decoder.
            return deserializer.deserialize(self);
        }

        /**
         * Returns {@code null} when the descriptor is not nullable and the next value is {@code null};
         * otherwise decodes the value.
         */
        @ExperimentalApi
        @Nullable
        public static <T> T decodeNullableHelper(@NotNull Decoder3 self, @NotNull Deserializer<T> deserializer) {
            // For a nullable descriptor the null mark is not checked here, so the deserializer
            // itself must handle a null value.
            if (!deserializer.getDescriptor().isNullable() && !self.decodeNotNullMark()) {
                return null;
            }
            return self.decodeSerializableValue(deserializer);
        }
    }

}
