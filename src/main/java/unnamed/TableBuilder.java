/*
 * Static helpers that write a FlatBuffers table with three offset slots. Call startTable, add any
 * of fields 0 to 2, then call endTable to get the table's offset. An offset equal to the default 0
 * is omitted unless the builder forces defaults.
 */
package unnamed;

public final class TableBuilder extends com.google.flatbuffers.Table {
    public static void startTable(com.google.flatbuffers.FlatBufferBuilder builder) {
        builder.startTable(3);
    }
    public static void addFirstField(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addOffset(0, value, 0);
    }
    public static int endTable(com.google.flatbuffers.FlatBufferBuilder builder) {
        return builder.endTable();
    }
    public static void addSecondField(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addOffset(1, value, 0);
    }
    public static void addThirdField(com.google.flatbuffers.FlatBufferBuilder builder, int value) {
        builder.addOffset(2, value, 0);
    }

}
