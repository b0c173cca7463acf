package unnamed;

import com.google.zxing.Reader;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class JsonStreams {
   @ApiVersionMarker
   public static final <T> T decodeFromReader(@NotNull Json json, @NotNull DeserializationStrategy<T> deserializer, @NotNull Reader reader) {
      Intrinsics.checkNotNullParameter(json, "<this>");
      Intrinsics.checkNotNullParameter(deserializer, "deserializer");
      Intrinsics.checkNotNullParameter(reader, "reader");
      CharTokenSource tokenSource = new CharTokenSource(reader, null, 2, null);
      // The root is read in object mode using the deserializer's own descriptor.
      Object result = new StreamDecoder(json, WriteMode.OBJ, tokenSource, deserializer.getDispatcher(), null).decodeRoot(deserializer);
      tokenSource.expectEof();
      return (T) result;
   }

   @ExperimentalStreamApi
   @ApiVersionMarker
   public static final <T> ElementSource<T> decodeFlow(Json json, Reader reader, StreamFormat format) {
      Intrinsics.checkNotNullParameter(json, "<this>");
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(format, "format");
      // Reified variant: can only be inlined, never called directly.
      Intrinsics.throwUndefinedForReified();
      throw null;
   }

    @ExperimentalStreamApi
    @ApiVersionMarker
    @NotNull
    public static final <T> ElementSource<T> decodeSequence(@NotNull Json json, @NotNull Reader reader, @NotNull DeserializationStrategy<T> deserializer, @NotNull StreamFormat format) {
      Intrinsics.checkNotNullParameter(json, "<this>");
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(deserializer, "deserializer");
      Intrinsics.checkNotNullParameter(format, "format");
      // The token source wraps reader directly. Reading happens through the returned sequence.
      final Iterator iterator = StreamIterators.createIterator(format, json, new CharTokenSource(reader, null, 2, null), deserializer);
      // iterator() returns the same instance every time, so the sequence can be traversed only
      // once.
      return SequenceBuilders.asSequence(new ElementSource<T>() {
         @Override
         @NotNull
         public Iterator<T> iterator() {
            return iterator;
         }
      });
   }

    /**
     * Bit 2 of mask means format was omitted and AUTO_DETECT applies. The call always throws, as
     * decodeFlow does.
     */
    public static ElementSource decodeFlowDefault(Json json, Reader reader, StreamFormat format, int mask, Object marker) {
      StreamFormat actualFormat = (mask & 2) != 0 ? StreamFormat.AUTO_DETECT : format;
      Intrinsics.checkNotNullParameter(json, "<this>");
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(actualFormat, "format");
      Intrinsics.throwUndefinedForReified();
      throw null;
   }

    public static ElementSource decodeSequenceDefault(Json json, Reader reader, DeserializationStrategy deserializer, StreamFormat format, int mask, Object marker) {
      // Bit 4 of mask means format was omitted, so AUTO_DETECT is used instead.
      return decodeSequence(json, reader, deserializer, (mask & 4) != 0 ? StreamFormat.AUTO_DETECT : format);
   }

   @ApiVersionMarker
   public static final <T> void encodeToWriter(@NotNull Json json, @NotNull JsonWriter writer, @NotNull SignalSink<? super T> serializer, T value) {
      Intrinsics.checkNotNullParameter(json, "<this>");
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(serializer, "serializer");
      // Provides one encoder slot for each write mode.
      new StreamEncoder(writer, json, WriteMode.OBJ, new EncoderSlot[WriteMode.values().length]).encodeRoot(serializer, value);
   }
}
