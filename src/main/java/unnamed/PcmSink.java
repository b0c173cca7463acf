package unnamed;

import java.nio.ByteBuffer;

public interface PcmSink {

    void writeBytes(@NonNull2 byte[] data);

    void writeBuffer(@NonNull2 ByteBuffer buffer);

    void writeBufferTo(@NonNull2 ByteBuffer buffer, @NonNull2 Channel channel);

    void release();

    enum Channel {
        LEFT,
        RIGHT;

        /**
         * Returns a new array on every call, so a caller may modify it freely.
         */
        public static final Channel[] allChannels() {
            return new Channel[]{LEFT, RIGHT};
        }
    }
}
