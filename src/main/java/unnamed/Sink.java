package unnamed;

import java.io.IOException;
import androidx.annotation.Keep;

/**
 * Destination for written bytes.
 */
@Keep
public interface Sink {
    /**
     * Writes the specified byte to the sink.
     */
    void write(int b) throws IOException;

    /**
     * Flushes any buffered bytes.
     */
    void flush() throws IOException;

    /**
     * Implementation of {@link Sink} that does nothing.
     */
    final class NoopSink implements Sink {
        @Override
        public void write(int b) {
            // NO-OP
        }

        @Override
        public void flush() {
            // NO-OP
        }
    }
}
