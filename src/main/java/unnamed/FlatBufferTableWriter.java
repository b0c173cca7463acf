/*
 * Writes one FlatBuffers table with nine field slots through a FlatBufferBuilder. Build any
 * vectors and referenced objects first, then call startTable, add fields by slot, and call
 * endTable to get the table's offset. Slot 0 holds a long, slot 1 a byte and slot 7 a double,
 * while slots 2 to 6 and slot 8 hold offsets.
 */
package unnamed;

public final class FlatBufferTableWriter extends com.google.flatbuffers.Table {
    public static void addByteField(com.google.flatbuffers.FlatBufferBuilder builder, byte b) {
        // FlatBufferBuilder skips a scalar equal to its default (0 here) unless forceDefaults is
        // set, so readers then see the default.
        builder.addByte(1, b, 0);
    }

    public static void addDoubleField(com.google.flatbuffers.FlatBufferBuilder builder, double d) {
        builder.addDouble(7, d, 0.0d);
    }

    public static void addLongField(com.google.flatbuffers.FlatBufferBuilder builder, long j) {
        builder.addLong(0, j, 0L);
    }

    public static void addSlot2Offset(com.google.flatbuffers.FlatBufferBuilder builder, int i) {
        builder.addOffset(2, i, 0);
    }

    public static void addSlot3Offset(com.google.flatbuffers.FlatBufferBuilder builder, int i) {
        builder.addOffset(3, i, 0);
    }

    public static void addSlot4Offset(com.google.flatbuffers.FlatBufferBuilder builder, int i) {
        builder.addOffset(4, i, 0);
    }

    public static void addSlot5Offset(com.google.flatbuffers.FlatBufferBuilder builder, int i) {
        builder.addOffset(5, i, 0);
    }

    public static void addSlot6Offset(com.google.flatbuffers.FlatBufferBuilder builder, int i) {
        builder.addOffset(6, i, 0);
    }

    public static void addSlot8Offset(com.google.flatbuffers.FlatBufferBuilder builder, int i) {
        builder.addOffset(8, i, 0);
    }

    public static int createIntVector(com.google.flatbuffers.FlatBufferBuilder builder, int[] iArr) {
        // Uses element size 4 and alignment 4. Elements are added from last to first because the
        // builder writes backwards, so iArr[0] ends up first in the vector.
        builder.startVector(4, iArr.length, 4);
        for (int length = iArr.length - 1; length >= 0; length--) {
            builder.addInt(iArr[length]);
        }
        return builder.endVector();
    }

    public static int createOffsetVector(com.google.flatbuffers.FlatBufferBuilder builder, int[] iArr) {
        builder.startVector(4, iArr.length, 4);
        for (int length = iArr.length - 1; length >= 0; length--) {
            builder.addOffset(iArr[length]);
        }
        return builder.endVector();
    }

    public static int endTable(com.google.flatbuffers.FlatBufferBuilder builder) {
        return builder.endTable();
    }

    public static void startTable(com.google.flatbuffers.FlatBufferBuilder builder) {
        builder.startTable(9);
    }
}
