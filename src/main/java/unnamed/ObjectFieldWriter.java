/*
 * Static FlatBuffers helpers for one table layout with ten field slots: longs in 0 and 1, ints in
 * 2 through 6, shorts in 7 and 9, and a byte in 8. The write methods start, fill and end a table
 * in one call and return its offset. The set methods each add one field to a table the caller has
 * already started with startTable(10), and endEmptyTable finishes it. Every field defaults to 0,
 * and FlatBufferBuilder skips writing a value equal to its default unless forceDefaults is on, so
 * readers see 0 for those fields.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ObjectFieldWriter extends Table {
    /**
     * Ends whatever table is open and returns its offset, including fields added through the set
     * methods.
     */
    public static int endEmptyTable(FlatBufferBuilder builder) {
        return builder.endTable();
    }

    /**
     * Fields are added widest first, longs then ints then shorts then the byte, which keeps
     * alignment padding small. Slot 9 is never written, so it reads as 0.
     */
    public static int writeSensorRecord(FlatBufferBuilder builder, long field0, long field1, int field2, int field3, int field4, int field5, int field6, short field7, byte field8) {
        builder.startTable(10);
        builder.addLong(1, field1, 0L);
        builder.addLong(0, field0, 0L);
        builder.addInt(6, field6, 0);
        builder.addInt(5, field5, 0);
        builder.addInt(4, field4, 0);
        builder.addInt(3, field3, 0);
        builder.addInt(2, field2, 0);
        builder.addShort(7, field7, 0);
        builder.addByte(8, field8, 0);
        return builder.endTable();
    }

    /**
     * Same as writeSensorRecord, but also writes the short in slot 9 alongside the other short.
     */
    public static int writeSensorRecordExtended(FlatBufferBuilder builder, long field0, long field1, int field2, int field3, int field4, int field5, int field6, short field7, byte field8, short field9) {
        builder.startTable(10);
        builder.addLong(1, field1, 0L);
        builder.addLong(0, field0, 0L);
        builder.addInt(6, field6, 0);
        builder.addInt(5, field5, 0);
        builder.addInt(4, field4, 0);
        builder.addInt(3, field3, 0);
        builder.addInt(2, field2, 0);
        builder.addShort(9, field9, 0);
        builder.addShort(7, field7, 0);
        builder.addByte(8, field8, 0);
        return builder.endTable();
    }

    /**
     * Each setter must be called between startTable(10) and endEmptyTable; adding the same slot
     * twice in one table is not allowed by the builder.
     */
    public static void setByteField8(FlatBufferBuilder builder, byte value) {
        builder.addByte(8, value, 0);
    }

    public static void setIntField2(FlatBufferBuilder builder, int value) {
        builder.addInt(2, value, 0);
    }

    public static void setLongField0(FlatBufferBuilder builder, long value) {
        builder.addLong(0, value, 0L);
    }

    public static void setShortField7(FlatBufferBuilder builder, short value) {
        builder.addShort(7, value, 0);
    }

    public static void setIntField3(FlatBufferBuilder builder, int value) {
        builder.addInt(3, value, 0);
    }

    public static void setLongField1(FlatBufferBuilder builder, long value) {
        builder.addLong(1, value, 0L);
    }

    public static void setShortField9(FlatBufferBuilder builder, short value) {
        builder.addShort(9, value, 0);
    }

    public static void setIntField4(FlatBufferBuilder builder, int value) {
        builder.addInt(4, value, 0);
    }

    public static void setIntField5(FlatBufferBuilder builder, int value) {
        builder.addInt(5, value, 0);
    }

    public static void setIntField6(FlatBufferBuilder builder, int value) {
        builder.addInt(6, value, 0);
    }
}
