package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import androidx.annotation.Keep;
import androidx.media3.extractor.metadata.emsg.EventMessage;

/**
 * 实现了一个简单的数据打包编码器
 * 将Packet对象的属性按照协议格式写入字节流
 */

@Keep
public final class PacketEncoder {

    /**
     * A ByteArrayOutputStream used to temporarily hold encoded data.
     * It's initialized with an initial capacity of 512 bytes.
     */
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream(
            512);

    /**
     * A DataOutputStream used to write binary data to the {@code buffer}.
     * It wraps the {@code buffer} to provide writing capabilities.
     */
    public final DataOutputStream out = new DataOutputStream(buffer);
    /**
     * Encodes the given packet into a byte array.
     * This method resets the buffer, writes the packet's fields to it, and then returns the buffer's contents.
     *
     * @param packet The packet to be encoded.
     * @return A byte array representing the encoded packet.
     * @throws RuntimeException If an {@link IOException} occurs during the encoding process.
     */
    public byte[] encode(EventMessage packet) {
        // The buffer is reused by every call, so one encoder must not serve concurrent encodes.
        // toByteArray returns a copy.
        buffer.reset();

        try {
            // Layout: name, 0, tag, 0, start and end as 8-byte big-endian longs, then data with no
            // length prefix. Name "ab" with a null tag gives 4 bytes, 16 bytes of longs, then the
            // data.
            writeCString(out, packet.schemeIdUri);
            String b = packet.value;
            // A null tag is written as a lone 0 byte.
            if (b == null) {
                b = "";
            }
            writeCString(out, b);
            out.writeLong(packet.durationMs);
            out.writeLong(packet.id);
            out.write(packet.messageData);
            out.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        return buffer.toByteArray();
    }

    /**
     * Writes a C-style string (null-terminated) to the given {@link DataOutputStream}.
     * The string is written as bytes followed by a null byte (0x00).
     *
     * @param out The {@link DataOutputStream} to write to.
     * @param value The string to be written.
     * @throws IOException If an I/O error occurs during writing.
     */
    public static void writeCString(DataOutputStream out, String value) throws IOException {
        // writeBytes keeps only the low 8 bits of each char.
        out.writeBytes(value);
        out.writeByte(0);
    }
}
