/*
 * Views a run of fixed-size elements inside a ByteBuffer, reading the element count from an int
 * stored just before the data.
 */
package unnamed;

import java.nio.ByteBuffer;

public class SizedBuffer {
    public ByteBuffer buffer;
    public int dataOffset;
    public int elementSize;
    public int size;

    public void setBuffer(int offset, int elemSize, ByteBuffer byteBuffer) {
        buffer = byteBuffer;
        if (buffer != null) {
            dataOffset = offset;
            // This reads the four bytes before offset, so offset must be at least 4; a null buffer
            // zeroes every field instead.
            size = byteBuffer.getInt(offset - 4);
            elementSize = elemSize;
        } else {
            dataOffset = 0;
            size = 0;
            elementSize = 0;
        }
    }

    public int getDataOffset() {
        return dataOffset;
    }

    public int getSize() {
        return size;
    }

    public int offsetOf(int idx) {
        // There is no bounds check against size: with dataOffset 8 and elementSize 12, index 2
        // maps to byte 32.
        return this.dataOffset + idx * elementSize;
    }

    public void reset() {
        setBuffer(0, 0, null);
    }

}
