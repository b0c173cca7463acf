/*
 * Reassembles frames from byte chunks that may split or join them, turning each complete frame
 * with magic 49 and command 307 whose body parses as a JSON object into a Packet. parseFrames
 * joins the saved tail in pendingBytes with the new chunk, scans for headers, resynchronizes one
 * byte at a time past bad ones, and saves what follows the last complete frame for the next call.
 * parseFrames and clear are synchronized on the instance, since both replace pendingBytes. Packet
 * carries the frame's message id and a JSON string of the header fields and body.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

/**
 * Parses framed responses from a byte stream.
 */
public final class SessionPacketParser {
    @Deprecated
    public static final int HEADER_SIZE = 8;
    @Deprecated
    public static final int LENGTH_FIELD_SIZE = 4;
    @Deprecated
    public static final int SIZE_FIELD_WIDTH = 4;
    @Deprecated
    public static final int MIN_FRAME_SIZE = HEADER_SIZE;

    @Deprecated
    public static final int BYTE_MASK = 255;
    @Deprecated
    public static final int MAGIC_CODE = 49;
    @Deprecated
    public static final int COMMAND_CODE = 307;

    @Deprecated
    public static final int MAX_BODY_LENGTH = 131072;
    @Deprecated
    public static final int MAX_BUFFER_LENGTH = MAX_BODY_LENGTH + HEADER_SIZE;

    @NonNull
    public static final Companion Companion = new Companion(null);

    @NonNull
    public static final Set<Integer> VALID_MAGIC_CODES = kotlin.collections.SetsKt.setOf(new Integer[]{19, 49, 20});

    @NonNull
    public byte[] pendingBytes = new byte[0];

    public static final Set access$getVALID_MAGIC_CODES$cp() {
        return VALID_MAGIC_CODES;
    }

    /**
     * Parses incoming byte chunk and returns parsed responses.
     */
    public final synchronized @NonNull List<Packet> parseFrames(@NonNull byte[] chunk) {
        int offset;
        Intrinsics.checkNotNullParameter(chunk, "chunk");
        // An empty chunk returns at once and leaves pendingBytes as it was.
        if (chunk.length == 0) {
            return EmptyList.INSTANCE;
        }

        byte[] pending = this.pendingBytes;
        // Example: 3 saved bytes and a 10-byte chunk give a 13-byte buffer with the saved bytes
        // first.
        byte[] buffer = new byte[pending.length + chunk.length];
        kotlin.collections.ArraysKt.copyInto(pending, buffer, 0, 0, pending.length);
        kotlin.collections.ArraysKt.copyInto(chunk, buffer, this.pendingBytes.length, 0, chunk.length);
        List<Packet> responses = new ArrayList<>();
        int bufferLength = buffer.length;
        offset = 0;
        // Each frame: magic byte, 2-byte command, message id, 4-byte body length, then the body.
        while (offset + HEADER_SIZE <= bufferLength) {
            int magic = buffer[offset] & BYTE_MASK;
            if (!VALID_MAGIC_CODES.contains(magic)) {
                // Any other byte is not a frame start, so only it is skipped and the next byte is
                // tested.
                offset++;
                continue;
            }

            // Big-endian from bytes 1 and 2. Example: 1 and 51 give (1 << 8) | 51 = 307.
            int command = ((buffer[offset + 1] & BYTE_MASK) << 8) | (buffer[offset + 2] & BYTE_MASK);
            int tag = buffer[offset + 3] & BYTE_MASK;
            // The length field occupies bytes 4 to 7 of the header.
            int payloadLength = readFrameLength(buffer, offset + HEADER_SIZE - LENGTH_FIELD_SIZE);
            // A length of -1 from readFrameLength, or one above MAX_BODY_LENGTH, marks a false
            // header; the scan moves on by one byte.
            if (payloadLength < 0 || payloadLength > MAX_BODY_LENGTH) {
                offset++;
                continue;
            }

            int payloadOffset = offset + HEADER_SIZE;
            int frameEnd = payloadOffset + payloadLength;
            // An incomplete body ends the scan with offset still at this header, so the whole
            // frame is kept for the next call.
            if (frameEnd > buffer.length) {
                break;
            }

            if (magic == MAGIC_CODE && command == COMMAND_CODE) {
                String payload = new String(buffer, payloadOffset, payloadLength, Charsets.UTF_8);
                // The UTF-8 body must parse as a JSON object; if it does not, no packet is made,
                // but the frame is still consumed below.
                try {
                    String packet = new JSONObject().put("magic", magic)
                            .put("cmd", command)
                            .put("msgId", tag)
                            .put("body", new JSONObject(payload))
                            .toString();
                    Intrinsics.checkNotNullExpressionValue(packet, "JSONObject()\n           …              .toString()");
                    responses.add(new Packet(tag, packet));
                } catch (JSONException unused) {
                }
            }

            offset = frameEnd;
        }

        // Keep the unparsed tail for the next chunk, dropping it if it grows too large.
        byte[] remaining = kotlin.collections.ArraysKt.copyOfRange(buffer, offset, buffer.length);
        this.pendingBytes = remaining.length > MAX_BUFFER_LENGTH ? new byte[0] : remaining;
        return responses;
    }

    /**
     * Builds the 4-byte big-endian length in a long so a set top bit is seen: bytes 00 00 01 00
     * give 256, while FF FF FF FF give 4294967295 and return -1.
     */
    public final int readFrameLength(@NonNull byte[] buffer, int offset) {
        long payloadLength = 0L;
        for (int i = 0; i < SIZE_FIELD_WIDTH; i++) {
            payloadLength = payloadLength << 8 | buffer[offset + i] & 0xffL;
        }
        if (payloadLength > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) payloadLength;
    }

    /**
     * Drops any partial frame, so the next parseFrames starts from its own chunk alone.
     */
    public final synchronized void clear() {
        this.pendingBytes = new byte[0];
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public Companion() {
        }

        public final @NonNull Set<Integer> getValidMagicCodes() {
            return SessionPacketParser.access$getVALID_MAGIC_CODES$cp();
        }
    }

    /**
     * Equality and hash use both msgId and message.
     */
    public static final class Packet {
        public final int msgId;
        @NonNull
        public final String message;

        public Packet(int msgId, @NonNull String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.msgId = msgId;
            this.message = message;
        }

        /**
         * A set mask bit keeps the packet's own value instead of the argument: bit 1 for msgId,
         * bit 2 for message.
         */
        public static Packet copyWith$default(Packet packet, int msgId, String message, int mask, Object marker) {
            return packet.copyWith((mask & 1) != 0 ? packet.msgId : msgId, (mask & 2) != 0 ? packet.message : message);
        }

        public final int getMsgId() {
            return this.msgId;
        }

        public final @NonNull String getMessage() {
            return this.message;
        }

        public final @NonNull Packet copyWith(int msgId, @NonNull String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            return new Packet(msgId, message);
        }

        /**
         * Returns the full JSON string including the header keys, the same value as getMessage.
         */
        public final @NonNull String getBody() {
            return this.message;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Packet)) {
                return false;
            }
            Packet gatewayResponse = (Packet) obj;
            if (this.msgId != gatewayResponse.msgId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, gatewayResponse.message)) {
                return false;
            }
            return true;
        }

        public final int getId() {
            return this.msgId;
        }

        @Override
        public int hashCode() {
            // Example: message hash 100 and msgId 2 give 100 + 2 * 31 = 162.
            return this.message.hashCode() + (Integer.hashCode(this.msgId) * 31);
        }

        @Override
        public @NonNull String toString() {
            return StringBuilders.finish(new StringBuilder("Response(msgId=").append(this.msgId).append(", message="), this.message, ')');
        }
    }
}
