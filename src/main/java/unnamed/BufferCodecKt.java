package unnamed;

import kotlin.SinceKotlin;
import kotlin.text.Charsets;

public final class BufferCodecKt {

    @ExperimentalApi
    @SinceKotlin(version = "1.8")
    @kotlin.internal.InlineOnly
    public static final byte[] readBytes(ByteCodec $this$readBytes, byte[] bytes, int startIndex, int endIndex) {
        return $this$readBytes.sliceBytes(bytes, startIndex, endIndex);
    }

    @ExperimentalApi
    @SinceKotlin(version = "1.8")
    @kotlin.internal.InlineOnly
    public static final String decodeToString(ByteCodec $this$decodeToString, byte[] bytes, int startIndex, int endIndex) {
        // Only the range returned by sliceBytes is decoded. The same d11.g used for encoding is
        // used here.
        byte[] result = $this$decodeToString.sliceBytes(bytes, startIndex, endIndex);
        return new String(result, Charsets.ISO_8859_1);
    }

    @ExperimentalApi
    @SinceKotlin(version = "1.8")
    @kotlin.internal.InlineOnly
    public static final byte[] encodeCharSequence(ByteCodec $this$encodeCharSequence, CharSequence charSequence, int startIndex, int endIndex) {
        // Strings are range-checked against their full length and cut with substring, where
        // endIndex is exclusive. Other CharSequence types go through encodeSlow.
        if (charSequence instanceof String) {
            $this$encodeCharSequence.checkRange(charSequence.length(), startIndex, endIndex);
            String str = ((String) charSequence).substring(startIndex, endIndex);
            byte[] bytes = str.getBytes(Charsets.ISO_8859_1);
            return bytes;
        }
        return $this$encodeCharSequence.encodeSlow(charSequence, startIndex, endIndex);
    }

    @ExperimentalApi
    @SinceKotlin(version = "1.8")
    @kotlin.internal.InlineOnly
    public static final int copyBytes(ByteCodec $this$copyBytes, byte[] bytes, byte[] destination, int startIndex, int endIndex, int destinationOffset) {
        // Returns whatever copyInto returns.
        return $this$copyBytes.copyInto(bytes, destination, startIndex, endIndex, destinationOffset);
    }
}
