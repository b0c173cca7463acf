/*
 * Codec that does nothing: flush is empty and encode returns null for every message. The no-arg
 * constructor takes its three settings from DEFAULTS.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public class NullCodec extends Codec {
    public NullCodec() {
        this(DEFAULTS.first, DEFAULTS.second, DEFAULTS.third);
    }

    public NullCodec(int timeSeconds, int expirySeconds, int extraConfig) {
        super(timeSeconds, expirySeconds, extraConfig);
    }

    @Override
    public void flush() {
    }

    @Override
    public ByteBuffer encode(Message2 message2) throws IOException {
        return null;
    }
}
