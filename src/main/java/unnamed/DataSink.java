package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Destination for bytes taken from a {@link Buffer2}.
 */
public interface DataSink extends Closeable, Flushable {

    /**
     * Writes {@code byteCount} bytes from {@code source}.
     *
     * @param source The source of the data
     * @param byteCount The number of bytes to write
     */
    void write(okio.Buffer source, long byteCount) throws IOException;

    /**
     * Inherited from Flushable; it pushes any bytes still held toward the destination.
     */
    @Override
    void flush() throws IOException;

    /**
     * Returns the timeout for this sink.
     */
    okio.Timeout timeout();

    /**
     * Comes from Closeable, so a sink works with try-with-resources.
     */
    @Override
    void close() throws IOException;
}
