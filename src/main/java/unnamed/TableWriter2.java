/*
 * Writes one FlatBuffers table with four byte fields in slots 0, 1, 2 and 4 and a short in slot 3,
 * using the usual start, add and end sequence. createTable opens the table with room for six
 * slots, adds each field, and returns the table offset that endTable produces.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class TableWriter2 extends Table {
    public static int endTable(FlatBufferBuilder builder) {
        int o = builder.endTable();
        return o;
    }

    public static void addSecondByte(FlatBufferBuilder builder, byte secondByte) {
        // Passing 0 as the default means a zero value is left out of the buffer unless the builder
        // forces defaults, and readers then see 0.
        builder.addByte(1, secondByte, 0);
    }

    public static void addThirdByte(FlatBufferBuilder builder, byte thirdByte) {
        builder.addByte(2, thirdByte, 0);
    }

    public static void addFirstByte(FlatBufferBuilder builder, byte firstByte) {
        builder.addByte(0, firstByte, 0);
    }

    public static void addShortSlot(FlatBufferBuilder builder, short shortSlot) {
        builder.addShort(3, shortSlot, 0);
    }

    public static void addFifthByte(FlatBufferBuilder builder, byte fifthByte) {
        builder.addByte(4, fifthByte, 0);
    }

    public static int createTable(FlatBufferBuilder builder, byte firstByte, byte secondByte, byte thirdByte, short shortSlot, byte fifthByte) {
        builder.startTable(6);
        // The short is added before the bytes so that the larger field is placed first, which
        // keeps padding small. Every add must fall between startTable and endTable.
        TableWriter2.addShortSlot(builder, shortSlot);
        TableWriter2.addFifthByte(builder, fifthByte);
        TableWriter2.addThirdByte(builder, thirdByte);
        TableWriter2.addSecondByte(builder, secondByte);
        TableWriter2.addFirstByte(builder, firstByte);
        return TableWriter2.endTable(builder);
    }
}
