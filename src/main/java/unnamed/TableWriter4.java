/*
 * Static helpers for a three-field FlatBuffers table: vectors are written first, then createTable
 * puts the three offsets between startTable and endTable. Each field's default is 0, so a zero
 * offset is left out of the table.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class TableWriter4 extends Table {
    public static void addFirstField(FlatBufferBuilder builder, int i) {
        builder.addOffset(0, i, 0);
    }

    public static void addSecondField(FlatBufferBuilder builder, int i) {
        builder.addOffset(1, i, 0);
    }

    public static void addThirdField(FlatBufferBuilder builder, int i) {
        builder.addOffset(2, i, 0);
    }

    public static int createByteVector(FlatBufferBuilder builder, byte[] data) {
        builder.startVector(1, data.length, 1);
        // FlatBuffers writes back to front, so bytes are pushed in reverse to read back in their
        // original order.
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addByte(data[i]);
        }
        return builder.endVector();
    }

    public static int createByteArrayVector(FlatBufferBuilder builder, byte[] data) {
        builder.startVector(1, data.length, 1);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addByte(data[i]);
        }
        return builder.endVector();
    }

    public static int createOffsetVector(FlatBufferBuilder builder, int[] data) {
        // Element size and alignment are 4 because each entry is a 32-bit offset.
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }

    public static int createTable(FlatBufferBuilder builder, int off1, int off2, int off3) {
        builder.startTable(3);
        // The index passed to addOffset fixes each field's slot, so adding them last to first does
        // not move them.
        addThirdField(builder, off3);
        addSecondField(builder, off2);
        addFirstField(builder, off1);
        return builder.endTable();
    }

    /**
     * Closes a table the caller opened with startTable and filled through the addFirstField,
     * addSecondField and addThirdField helpers.
     */
    public static int endTable(FlatBufferBuilder builder) {
        return builder.endTable();
    }
}
