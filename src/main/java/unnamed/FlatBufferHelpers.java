/*
 * Writes FlatBuffers tables that have a byte field in slot 0 and an offset field in slot 1, both
 * with default 0.
 */
package unnamed;

public final class FlatBufferHelpers extends com.google.flatbuffers.Table
{
    public static void addByteField(final com.google.flatbuffers.FlatBufferBuilder builder, final byte b) {
        builder.addByte(0, b, 0);
    }
    
    public static void addOffsetField(final com.google.flatbuffers.FlatBufferBuilder builder, final int n) {
        builder.addOffset(1, n, 0);
    }
    
    public static int createByteVector(final com.google.flatbuffers.FlatBufferBuilder builder, final byte[] array) {
        builder.startVector(1, array.length, 1);
        // The builder fills its buffer from the back, so bytes are added last to first to come out
        // in array order.
        for (int i = array.length - 1; i >= 0; --i) {
            builder.addByte(array[i]);
        }
        return builder.endVector();
    }
    
    public static int createTable(final com.google.flatbuffers.FlatBufferBuilder builder, final byte b, final int n) {
        // startTable(2) reserves the two field slots used below; endTable returns the finished
        // table's offset.
        builder.startTable(2);
        builder.addOffset(1, n, 0);
        builder.addByte(0, b, 0);
        return builder.endTable();
    }
    
    /**
     * Only closes a table, so startTable must already have been called on the same builder.
     */
    public static int finishEmptyTable(final com.google.flatbuffers.FlatBufferBuilder builder) {
        return builder.endTable();
    }
}
