package unnamed;

import kotlin.SinceKotlin;
import kotlin.io.encoding.Base64;
import kotlin.text.Charsets;

public final class BufferCodecKt {

    @ExperimentalApi
    @SinceKotlin(version = "1.8")
    @kotlin.internal.InlineOnly
    public static final byte[] readBytes(Base64 $this$readBytes, byte[] bytes, int startIndex, int endIndex) {
        return $this$readBytes.encodeToByteArrayImpl$kotlin_stdlib(bytes, startIndex, endIndex);
    }

    @ExperimentalApi
    @SinceKotlin(version = "1.8")
    @kotlin.internal.InlineOnly
    public static final String decodeToString(Base64 $this$decodeToString, byte[] bytes, int startIndex, int endIndex) {
        // The encoded range is read as ISO-8859-1 text (Base64's symbols are all ASCII).
        byte[] result = $this$decodeToString.encodeToByteArrayImpl$kotlin_stdlib(bytes, startIndex, endIndex);
        return new String(result, Charsets.ISO_8859_1);
    }

    @ExperimentalApi
    @SinceKotlin(version = "1.8")
    @kotlin.internal.InlineOnly
    public static final byte[] encodeCharSequence(Base64 $this$encodeCharSequence, CharSequence charSequence, int startIndex, int endIndex) {
        // Strings are range-checked against their full length and cut with substring, where
        // endIndex is exclusive. Other CharSequence types go through charsToBytesImpl.
        if (charSequence instanceof String) {
            $this$encodeCharSequence.checkSourceBounds$kotlin_stdlib(charSequence.length(), startIndex, endIndex);
            String str = ((String) charSequence).substring(startIndex, endIndex);
            byte[] bytes = str.getBytes(Charsets.ISO_8859_1);
            return bytes;
        }
        return $this$encodeCharSequence.charsToBytesImpl$kotlin_stdlib(charSequence, startIndex, endIndex);
    }

    @ExperimentalApi
    @SinceKotlin(version = "1.8")
    @kotlin.internal.InlineOnly
    public static final int copyBytes(Base64 $this$copyBytes, byte[] bytes, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        // Returns the number of bytes written into destination.
        return $this$copyBytes.encodeIntoByteArrayImpl$kotlin_stdlib(bytes, destination, destinationOffset, startIndex, endIndex);
    }
}
