/*
 * Writes int and short values to a RandomAccessFile in little-endian order at its current
 * position, each public wrapper forwarding to a method that emits one byte per write call.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class LittleEndianWriter {
    public static final void writeInt(RandomAccessFile $this$writeIntBytes, int v) throws IOException {
    writeIntBytes($this$writeIntBytes, v);
}

    public static final void writeShort(RandomAccessFile $this$writeShortBytes, int v) throws IOException {
        writeShortBytes($this$writeShortBytes, v);
    }

public static final void writeIntBytes(RandomAccessFile $this$_writeIntBytes, int v) throws IOException {
        // The lowest byte goes first, so 0x12345678 becomes 78 56 34 12; writeShortBytes stops
        // after two bytes, so it keeps only the low 16 bits of v.
        $this$_writeIntBytes.write(v & 255);
        $this$_writeIntBytes.write(v >> 8 & 255);
        $this$_writeIntBytes.write(v >> 16 & 255);
        $this$_writeIntBytes.write(v >> 24 & 255);
    }

    public static final void writeShortBytes(RandomAccessFile $this$_writeShortBytes, int v) throws IOException {
        $this$_writeShortBytes.write(v & 255);
        $this$_writeShortBytes.write(v >> 8 & 255);
    }
}
