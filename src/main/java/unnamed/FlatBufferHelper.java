/*
 * Writes FlatBuffers data through a FlatBufferBuilder. addTable opens a table with three slots,
 * fills slots 1 and 0 with offsets and slot 2 with a byte, then closes the table and returns its
 * offset. createIntVector writes a vector of offsets.
 */
package unnamed;

public final class FlatBufferHelper extends com.google.flatbuffers.Table {
    public static int endTable(com.google.flatbuffers.FlatBufferBuilder builder) {
        return builder.endTable();
    }

    public static int addTable(com.google.flatbuffers.FlatBufferBuilder builder, int i, int i2, byte b) {
        builder.startTable(3);
        addSecondOffset(builder, i2);
        addFirstOffset(builder, i);
        addByteField(builder, b);
        return endTable(builder);
    }

    public static int createIntVector(com.google.flatbuffers.FlatBufferBuilder builder, int[] data) {
        // Each element is 4 bytes with 4-byte alignment. Offsets are added from last to first
        // because FlatBufferBuilder builds back to front, so data[0] ends up first in the vector.
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }

    public static void addFirstOffset(com.google.flatbuffers.FlatBufferBuilder builder, int i) {
        // Passing 0 as the default means an offset equal to 0 is left out unless the builder
        // forces defaults; the same holds for the byte in slot 2.
        builder.addOffset(0, i, 0);
    }

    public static void addSecondOffset(com.google.flatbuffers.FlatBufferBuilder builder, int i) {
        builder.addOffset(1, i, 0);
    }

    public static void addByteField(com.google.flatbuffers.FlatBufferBuilder builder, byte value) {
        builder.addByte(2, value, 0);
    }
}
