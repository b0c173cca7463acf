package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.modules.SerializersModule;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reads primitive values, enum indices and nested structures from an underlying format.
 */
public interface Decoder3 extends kotlinx.serialization.encoding.Decoder {
    @NotNull
    SerializersModule getSerializersModule();

    /**
     * Starts a nested structure and returns the decoder for its elements.
     */
    @NotNull
    CompositeDecoder beginStructure(@NotNull SerialDescriptor descriptor);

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

    int decodeEnumIndex(@NotNull SerialDescriptor enumDescriptor);

    /**
     * Returns {@code true} if the next value is not {@code null}, without decoding it.
     */
    @ExperimentalApi
    boolean decodeNotNullMark();

    @ExperimentalApi
    @Nullable
    Void decodeNull();

    <T> T decodeSerializableValue(@NotNull DeserializationStrategy<? extends T> deserializer);

    @ExperimentalApi
    @Nullable
    <T> T decodeNullableSerializableValue(@NotNull DeserializationStrategy<? extends T> deserializer);

    @NotNull
    Decoder3 decodeInline(@NotNull SerialDescriptor descriptor);

    final class DecoderHelper {
        public static <T> T decodeSerializableHelper(@NotNull Decoder3 self, @NotNull DeserializationStrategy<T> deserializer) {
            // Decoding is driven by the deserializer, which calls back into this decoder.
            return deserializer.deserialize(self);
        }

        /**
         * Returns {@code null} when the descriptor is not nullable and the next value is {@code null};
         * otherwise decodes the value.
         */
        @ExperimentalApi
        @Nullable
        public static <T> T decodeNullableHelper(@NotNull Decoder3 self, @NotNull DeserializationStrategy<T> deserializer) {
            // For a nullable descriptor the null mark is not checked here, so the deserializer
            // itself must handle a null value.
            if (!deserializer.getDescriptor().isNullable() && !self.decodeNotNullMark()) {
                self.decodeNull();
                return null;
            }
            return self.decodeSerializableValue(deserializer);
        }
    }

}
