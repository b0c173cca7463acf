/*
 * Writes one FlatBuffers table with six field slots into a FlatBufferBuilder. buildTable opens the
 * table, fills every slot through the add helpers, closes it and returns the table's offset. Each
 * helper passes a default (false or zero) to the builder. Unless the builder forces defaults, it
 * leaves out a field whose value equals that default, and readers get the default back.
 */
package unnamed;

public final class ObjectTableHelper extends com.google.flatbuffers.Table {

    public static void addBooleanField(com.google.flatbuffers.FlatBufferBuilder builder, boolean flag) {
        builder.addBoolean(0, flag, false);
    }

    public static void addLongField(com.google.flatbuffers.FlatBufferBuilder builder, long value) {
        builder.addLong(1, value, 0L);
    }

    public static void addOffsetField(com.google.flatbuffers.FlatBufferBuilder builder, int offset) {
        builder.addOffset(3, offset, 0);
    }

    public static void addShortFieldSlot2(com.google.flatbuffers.FlatBufferBuilder builder, short value) {
        builder.addShort(2, value, 0);
    }

    public static void addShortFieldSlot4(com.google.flatbuffers.FlatBufferBuilder builder, short value) {
        builder.addShort(4, value, 0);
    }

    public static void addShortFieldSlot5(com.google.flatbuffers.FlatBufferBuilder builder, short value) {
        builder.addShort(5, value, 0);
    }

    /**
     * offset must point to an object already finished in the same builder, because no nested
     * object can be started while this table is open.
     */
    public static int buildTable(com.google.flatbuffers.FlatBufferBuilder builder, boolean flag, long value, short slot2, int offset, short slot4, short slot5) {
        builder.startTable(6);
        // Fields are added from widest to narrowest: the 8-byte long, the 4-byte offset, the
        // 2-byte shorts, then the 1-byte boolean. This order keeps alignment padding small.
        addLongField(builder, value);
        addOffsetField(builder, offset);
        addShortFieldSlot5(builder, slot5);
        addShortFieldSlot4(builder, slot4);
        addShortFieldSlot2(builder, slot2);
        addBooleanField(builder, flag);
        return endTable(builder);
    }

    public static int endTable(com.google.flatbuffers.FlatBufferBuilder builder) {
        return builder.endTable();
    }
}
