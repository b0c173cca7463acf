/*
 * Writes a five-field FlatBuffers table. writeRecord opens the table and adds the three ints
 * first, then the short, then the byte; adding the largest fields first keeps padding low. It then
 * closes the table and returns its offset. Every put call must run between startTable and endTable
 * on the same builder.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class TableWriter3 extends Table {

    public static  int writeRecord(FlatBufferBuilder builder, byte f0, int f1, int f2, int f3, short f4) {
        builder.startTable(5);
        putIntField3(builder, f3);
        putIntField2(builder, f2);
        putIntField1(builder, f1);
        putShortField(builder, f4);
        putByteField(builder, f0);
        return endRecord(builder);
    }

    public static  void putByteField(FlatBufferBuilder builder, byte f0) {
        // Slot 0 with default 0, so a zero byte is left out of the table unless the builder forces
        // defaults.
        builder.addByte(0, f0, 0);
    }

    public static  void putIntField1(FlatBufferBuilder builder, int f1) {
        builder.addInt(1, f1, 0);
    }

    public static  void putShortField(FlatBufferBuilder builder, short f4) {
        builder.addShort(4, f4, 0);
    }

    public static  void putIntField2(FlatBufferBuilder builder, int f2) {
        builder.addInt(2, f2, 0);
    }

    public static  void putIntField3(FlatBufferBuilder builder, int f3) {
        builder.addInt(3, f3, 0);
    }

    public static  int endRecord(FlatBufferBuilder builder) {
        return builder.endTable();
    }
}
