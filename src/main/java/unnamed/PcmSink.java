/*
 * Accepts data as byte arrays or ByteBuffers, with one writer taking a target Channel, plus
 * release. allChannels builds a new LEFT, RIGHT array on every call.
 */
package unnamed;

import java.nio.ByteBuffer;
import org.jetbrains.annotations.NotNull;

public interface PcmSink {

    void writeBytes(@NotNull byte[] data);

    void writeBuffer(@NotNull ByteBuffer buffer);

    void writeBufferTo(@NotNull ByteBuffer buffer, @NotNull Channel channel);

    void release();

    enum Channel {
        LEFT,
        RIGHT;

        public static final Channel[] allChannels() {
            return new Channel[]{LEFT, RIGHT};
        }
    }
}
