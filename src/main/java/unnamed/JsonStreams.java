/*
 * JSON stream helpers built on Json. They decode one value from a CharReader, decode a sequence of
 * values, or encode one value to an InternalJsonWriter. Readers are wrapped in a ReaderJsonLexer
 * whose buffer is taken from CharArrayPoolBatchSize. decodeFlow and decodeFlowDefault always throw
 * when called.
 */
package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.ExperimentalSerializationApi;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.DecodeSequenceMode;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonEncoder;
import kotlinx.serialization.json.internal.CharArrayPoolBatchSize;
import kotlinx.serialization.json.internal.InternalJsonWriter;
import kotlinx.serialization.json.internal.JsonIteratorKt;
import kotlinx.serialization.json.internal.ReaderJsonLexer;
import kotlinx.serialization.json.internal.StreamingJsonDecoder;
import kotlinx.serialization.json.internal.StreamingJsonEncoder;
import kotlinx.serialization.json.internal.WriteMode;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class JsonStreams {
   @ApiVersionMarker
   public static final <T> T decodeFromReader(@NotNull Json json, @NotNull DeserializationStrategy<T> deserializer, @NotNull CharReader reader) {
      Intrinsics.checkNotNullParameter(json, "<this>");
      Intrinsics.checkNotNullParameter(deserializer, "deserializer");
      Intrinsics.checkNotNullParameter(reader, "reader");
      ReaderJsonLexer tokenSource = new ReaderJsonLexer(reader, CharArrayPoolBatchSize.INSTANCE.take());
      try {
         // Decoding starts in OBJ mode with the deserializer's own descriptor. expectEof then
         // rejects anything after the value, so input "1 2" fails instead of returning 1.
         Object result = new StreamingJsonDecoder(json, WriteMode.OBJ, tokenSource, deserializer.getDescriptor(), null).decodeSerializableValue(deserializer);
         tokenSource.expectEof();
         return (T) result;
      } finally {
         // The finally block runs both on success and on any exception, so release is called in
         // both cases.
         tokenSource.release();
      }
   }

   @ExperimentalSerializationApi
   @ApiVersionMarker
   public static final <T> ElementSource<T> decodeFlow(Json json, CharReader reader, DecodeSequenceMode format) {
      Intrinsics.checkNotNullParameter(json, "<this>");
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(format, "format");
      // Reified variant: can only be inlined, never called directly.
      Intrinsics.throwUndefinedForReified();
      // This line is never reached; it only satisfies the return type.
      throw null;
   }

    @ExperimentalSerializationApi
    @ApiVersionMarker
    @NotNull
    public static final <T> ElementSource<T> decodeSequence(@NotNull Json json, @NotNull CharReader reader, @NotNull DeserializationStrategy<T> deserializer, @NotNull DecodeSequenceMode format) {
      Intrinsics.checkNotNullParameter(json, "<this>");
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(deserializer, "deserializer");
      Intrinsics.checkNotNullParameter(format, "format");
      final Iterator iterator = JsonIteratorKt.JsonIterator(format, json, new ReaderJsonLexer(reader, CharArrayPoolBatchSize.INSTANCE.take()), deserializer);
      // The anonymous source returns the same iterator, built eagerly above, on every call.
      // Elements can therefore be read only once in total, and ConsumeOnceSequence wraps that
      // source.
      return new ConsumeOnceSequence<>(new ElementSource<T>() {
         @Override
         @NotNull
         public Iterator<T> iterator() {
            return iterator;
         }
      });
   }

    public static ElementSource decodeFlowDefault(Json json, CharReader reader, DecodeSequenceMode format, int mask, Object marker) {
      // When mask has bit value 2 set, AUTO_DETECT replaces format; the call still throws, just
      // like decodeFlow.
      DecodeSequenceMode actualFormat = (mask & 2) != 0 ? DecodeSequenceMode.AUTO_DETECT : format;
      Intrinsics.checkNotNullParameter(json, "<this>");
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(actualFormat, "format");
      Intrinsics.throwUndefinedForReified();
      throw null;
   }

    public static ElementSource decodeSequenceDefault(Json json, CharReader reader, DeserializationStrategy deserializer, DecodeSequenceMode format, int mask, Object marker) {
      // Bit value 4 of mask selects AUTO_DETECT. For example, mask 4 ignores the given format
      // while mask 0 keeps it; marker is unused.
      return decodeSequence(json, reader, deserializer, (mask & 4) != 0 ? DecodeSequenceMode.AUTO_DETECT : format);
   }

   @ApiVersionMarker
   public static final <T> void encodeToWriter(@NotNull Json json, @NotNull InternalJsonWriter writer, @NotNull SerializationStrategy<? super T> serializer, T value) {
      Intrinsics.checkNotNullParameter(json, "<this>");
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(serializer, "serializer");
      // The encoder starts in OBJ mode and gets a fresh array with one empty slot per WriteMode
      // constant.
      new StreamingJsonEncoder(writer, json, WriteMode.OBJ, new JsonEncoder[WriteMode.values().length]).encodeSerializableValue(serializer, value);
   }
}
