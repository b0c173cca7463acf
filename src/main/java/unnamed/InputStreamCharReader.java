package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The characters of a JSON input stream (UTF-8 unless a charset is given), read in blocks by the
 * stream decoder; SerializationStreamsKt's decodeFromStream/decodeSequence wrap their stream in it.
 */
public final class InputStreamCharReader implements CharReader {
    public final Reader reader;

    public InputStreamCharReader(InputStream stream) {
        this(stream, StandardCharsets.UTF_8);
    }

    public InputStreamCharReader(InputStream stream, Charset charset) {
        this.reader = new InputStreamReader(stream, charset);
    }

    /** The number of chars read into cbuf from off, or -1 at the end of the stream. */
    @Override
    public int read(char[] cbuf, int off, int len) {
        try {
            return reader.read(cbuf, off, len);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
