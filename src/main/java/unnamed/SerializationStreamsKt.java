/*
 * Connects a kotlinx.serialization Json to Java byte streams. Encoding wraps the OutputStream in a
 * JsonToJavaStreamWriter and hands it to JsonStreams.encodeToWriter. Decoding wraps the
 * InputStream in an InputStreamCharReader and hands it to JsonStreams, either for one value or for
 * a sequence of elements. The methods that take no explicit serializer or deserializer only check
 * their arguments and then throw through Intrinsics.throwUndefinedForReified.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.DecodeSequenceMode;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.internal.JsonToJavaStreamWriter;
import org.jetbrains.annotations.NotNull;

public final class SerializationStreamsKt {
    @ExperimentalApi
    public static final <T> void encodeToStream(@NotNull Json json, @NotNull SerializationStrategy<? super T> serializer, T value, @NotNull OutputStream stream) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        Intrinsics.checkNotNullParameter(stream, "stream");
        JsonToJavaStreamWriter streamWriter = new JsonToJavaStreamWriter(stream);
        try {
            JsonStreams.encodeToWriter(json, streamWriter, serializer, value);
        } finally {
            // Runs whether or not encoding throws, so the writer is released after every call.
            streamWriter.release();
        }
    }

    @ExperimentalApi
    public static final <T> void encodeToStreamStub(Json json, T t, OutputStream outputStream) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        Intrinsics.checkNotNullParameter(outputStream, "stream");
        // The call throws, so nothing is ever encoded and the following throw null is not reached.
        Intrinsics.throwUndefinedForReified();
        throw null;
    }

    @ExperimentalApi
    @NotNull
    public static final <T> ElementSource<T> decodeSequence(@NotNull Json json, @NotNull InputStream stream, @NotNull DeserializationStrategy<T> deserializer, @NotNull DecodeSequenceMode format) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        Intrinsics.checkNotNullParameter(stream, "stream");
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        Intrinsics.checkNotNullParameter(format, "format");
        // format says whether the input holds whitespace-separated values or one JSON array;
        // AUTO_DETECT decides from the input itself.
        return JsonStreams.decodeSequence(json, new InputStreamCharReader(stream), deserializer, format);
    }

    public static ElementSource decodeSequence$default(Json json, InputStream inputStream, DeserializationStrategy deserializationStrategy, DecodeSequenceMode streamFormat, int i, Object obj) {
        // Mask bit 4 marks format as omitted, and it then defaults to AUTO_DETECT; no other bit
        // changes anything.
        if ((i & 4) != 0) {
            streamFormat = DecodeSequenceMode.AUTO_DETECT;
        }
        return decodeSequence(json, inputStream, deserializationStrategy, streamFormat);
    }

    @ExperimentalApi
    public static final <T> ElementSource<T> decodeSequenceStub(Json json, InputStream stream, DecodeSequenceMode format) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        Intrinsics.checkNotNullParameter(stream, "stream");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.throwUndefinedForReified();
        throw null;
    }

    public static ElementSource decodeSequence$default(Json json, InputStream stream, DecodeSequenceMode format, int i, Object obj) {
        // Bit 2 selects the AUTO_DETECT default here, but the method still throws after checking
        // its arguments, like decodeSequenceStub.
        if ((i & 2) != 0) {
            format = DecodeSequenceMode.AUTO_DETECT;
        }
        Intrinsics.checkNotNullParameter(json, "<this>");
        Intrinsics.checkNotNullParameter(stream, "stream");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.throwUndefinedForReified();
        throw null;
    }

    @ExperimentalApi
    public static final <T> T decodeFromStream(@NotNull Json json, @NotNull DeserializationStrategy<T> deserializationStrategy, @NotNull InputStream inputStream) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        Intrinsics.checkNotNullParameter(deserializationStrategy, "deserializer");
        Intrinsics.checkNotNullParameter(inputStream, "stream");
        // Decodes a single value through decodeFromReader, reading through the same kind of
        // character reader that decodeSequence uses.
        return JsonStreams.decodeFromReader(json, deserializationStrategy, new InputStreamCharReader(inputStream));
    }

    @ExperimentalApi
    public static final <T> T decodeFromStreamStub(Json json, InputStream inputStream) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        Intrinsics.checkNotNullParameter(inputStream, "stream");
        Intrinsics.throwUndefinedForReified();
        throw null;
    }
}
