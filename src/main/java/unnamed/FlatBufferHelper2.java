/*
 * Writes FlatBuffers tables made only of int fields through a FlatBufferBuilder and returns each
 * finished table's offset. The two create methods build a whole table in one call. The
 * addIntFieldN helpers write one slot each, so a caller can build a table step by step: call
 * startTable on the builder first, then these helpers, then endTable here last. Each int is
 * written with a default of 0, so FlatBuffers leaves a zero out of the buffer and a reader gets 0
 * back from the default.
 */
package unnamed;

public final class FlatBufferHelper2 extends com.google.flatbuffers.Table {

    /**
     * Opens a table of nine slots but fills only slots 2, 3, 4 and 8, so a reader sees 0 in slots
     * 0, 1, 5, 6 and 7.
     */
    public static int createRecord4(com.google.flatbuffers.FlatBufferBuilder builder, int q, int level, int direction, int time) {
        builder.startTable(9);
        builder.addInt(4, direction, 0);
        builder.addInt(3, level, 0);
        builder.addInt(2, q, 0);
        builder.addInt(8, time, 0);
        return builder.endTable();
    }

    /**
     * Fills all ten slots, from slot 9 (extra2) down to slot 0 (code), and returns the table
     * offset.
     */
    public static int createRecord10(com.google.flatbuffers.FlatBufferBuilder builder, int code, int year, int month, int day, int hour, int min, int sec, int ms, int extra1, int extra2) {
        builder.startTable(10);
        builder.addInt(9, extra2, 0);
        builder.addInt(8, extra1, 0);
        builder.addInt(7, ms, 0);
        builder.addInt(6, sec, 0);
        builder.addInt(5, min, 0);
        builder.addInt(4, hour, 0);
        builder.addInt(3, day, 0);
        builder.addInt(2, month, 0);
        builder.addInt(1, year, 0);
        builder.addInt(0, code, 0);
        return builder.endTable();
    }

    /**
     * Closes the table opened by startTable and returns its offset, for use as a root or as a
     * field of another table.
     */
    public static int endTable(com.google.flatbuffers.FlatBufferBuilder builder) {
        return builder.endTable();
    }

    public static void addIntField0(com.google.flatbuffers.FlatBufferBuilder builder, int v) {
        builder.addInt(0, v, 0);
    }

    public static void addIntField1(com.google.flatbuffers.FlatBufferBuilder builder, int v) {
        builder.addInt(1, v, 0);
    }

    public static void addIntField2(com.google.flatbuffers.FlatBufferBuilder builder, int v) {
        builder.addInt(2, v, 0);
    }

    public static void addIntField3(com.google.flatbuffers.FlatBufferBuilder builder, int v) {
        builder.addInt(3, v, 0);
    }

    public static void addIntField4(com.google.flatbuffers.FlatBufferBuilder builder, int v) {
        builder.addInt(4, v, 0);
    }

    public static void addIntField5(com.google.flatbuffers.FlatBufferBuilder builder, int v) {
        builder.addInt(5, v, 0);
    }

    public static void addIntField6(com.google.flatbuffers.FlatBufferBuilder builder, int v) {
        builder.addInt(6, v, 0);
    }

    public static void addIntField7(com.google.flatbuffers.FlatBufferBuilder builder, int v) {
        builder.addInt(7, v, 0);
    }

    public static void addIntField8(com.google.flatbuffers.FlatBufferBuilder builder, int v) {
        builder.addInt(8, v, 0);
    }

    public static void addIntField9(com.google.flatbuffers.FlatBufferBuilder builder, int v) {
        builder.addInt(9, v, 0);
    }
}
