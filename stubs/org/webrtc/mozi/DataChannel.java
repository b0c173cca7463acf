package org.webrtc.mozi;

import java.nio.ByteBuffer;

/** Stand-in for the native engine's data channel: its label and the message buffer it hands over. */
public class DataChannel {
    /** One data channel message: its bytes, and whether they are binary or UTF-8 text. */
    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    private final String label;

    public DataChannel(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }
}
