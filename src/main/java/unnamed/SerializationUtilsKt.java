/*
 * Offers extension-style helpers over kotlinx.serialization formats for Java callers. Only
 * encodeToHex and decodeFromHexString have working bodies. The first encodes with the given
 * serializer to bytes and prints them as hex. The second parses hex back to bytes and decodes them
 * with the deserializer. The other methods have reified type parameters, so calling them directly
 * always throws instead of serializing.
 */
package unnamed;

import kotlinx.serialization.BinaryFormat;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.StringFormat;
import kotlinx.serialization.internal.InternalHexConverter;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SerializationUtilsKt {

  public static final <T> String encodeToString(BinaryFormat binary, T value) {
    // "<this>" names the receiver, so a null format throws with that label.
    Intrinsics.checkNotNullParameter(binary, "<this>");
    // Kotlin throws UnsupportedOperationException here because a reified type is only known at
    // inlined call sites.
    Intrinsics.throwUndefinedForReified();
    // Never reached; it satisfies Java's rule that a non-void method ends in a return or a throw.
    throw null;
  }

  public static final <T> T decodeFromString(BinaryFormat binary, String hex) {
    Intrinsics.checkNotNullParameter(binary, "<this>");
    Intrinsics.checkNotNullParameter(hex, "hex");
    Intrinsics.throwUndefinedForReified();
    throw null;
  }

  public static final <T> byte[] encodeToBytes(BinaryFormat binary, T value) {
    Intrinsics.checkNotNullParameter(binary, "<this>");
    Intrinsics.throwUndefinedForReified();
    throw null;
  }

  public static final <T> T decodeFromBytes(BinaryFormat binary, byte[] bytes) {
    Intrinsics.checkNotNullParameter(binary, "<this>");
    Intrinsics.checkNotNullParameter(bytes, "bytes");
    Intrinsics.throwUndefinedForReified();
    throw null;
  }

  @NotNull
  public static final <T> String encodeToHex(@NotNull BinaryFormat binary,
      @NotNull SerializationStrategy<? super T> serializer, T value) {
    Intrinsics.checkNotNullParameter(binary, "<this>");
    Intrinsics.checkNotNullParameter(serializer, "serializer");
    byte[] bytes = binary.encodeToByteArray(serializer, value);
    // The true argument is passed through to the hex converter unchanged. decodeFromHexString must accept
    // the output it produces.
    return InternalHexConverter.INSTANCE.printHexBinary(bytes, true);
  }

  public static final <T> T decodeFromHexString(@NotNull BinaryFormat binary,
      @NotNull DeserializationStrategy<T> deserializer,
      @NotNull String hex) {
    Intrinsics.checkNotNullParameter(binary, "<this>");
    Intrinsics.checkNotNullParameter(deserializer, "deserializer");
    Intrinsics.checkNotNullParameter(hex, "hex");
    // Converts the hex text back to a byte array, as encodeToHex produced it, before handing it to
    // the format.
    byte[] bytes = InternalHexConverter.INSTANCE.parseHexBinary(hex);
    return binary.decodeFromByteArray(deserializer, bytes);
  }

  public static final <T> String encodeToJsonString(StringFormat json, T value) {
    Intrinsics.checkNotNullParameter(json, "<this>");
    Intrinsics.throwUndefinedForReified();
    throw null;
  }

  public static final <T> T decodeFromJsonString(StringFormat json, String string) {
    Intrinsics.checkNotNullParameter(json, "<this>");
    Intrinsics.checkNotNullParameter(string, "string");
    Intrinsics.throwUndefinedForReified();
    throw null;
  }
}
