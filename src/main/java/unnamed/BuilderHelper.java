/*
 * Static helpers for writing one FlatBuffers table with an int in slot 0, a long in slot 1 and an
 * offset in slot 2, plus a float vector builder. addDeviceRecord writes all three slots in one
 * call; the single-field helpers need the caller's own startTable(3) and endTable around them.
 */
package unnamed;

public final class BuilderHelper extends com.google.flatbuffers.Table {
    public static int endTable(com.google.flatbuffers.FlatBufferBuilder builder) {
        return builder.endTable();
    }

    public static int addDeviceRecord(com.google.flatbuffers.FlatBufferBuilder builder, int lat, long time, int name) {
        builder.startTable(3);
        // FlatBuffers skips a field equal to its default of zero unless the builder forces
        // defaults, so zero values take no space.
        builder.addLong(1, time, 0L);
        builder.addOffset(2, name, 0);
        builder.addInt(0, lat, 0);
        return builder.endTable();
    }

    public static int createFloatVector(com.google.flatbuffers.FlatBufferBuilder builder, float[] values) {
        builder.startVector(4, values.length, 4);
        // Vectors are written back to front.
        for (int length = values.length - 1; length >= 0; length--) {
            builder.addFloat(values[length]);
        }
        return builder.endVector();
    }

    public static void addIntField(com.google.flatbuffers.FlatBufferBuilder builder, int lat) {
        builder.addInt(0, lat, 0);
    }

    public static void addLongField(com.google.flatbuffers.FlatBufferBuilder builder, long time) {
        builder.addLong(1, time, 0L);
    }

    public static void addOffsetField(com.google.flatbuffers.FlatBufferBuilder builder, int name) {
        builder.addOffset(2, name, 0);
    }
}
