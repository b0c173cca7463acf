/*
 * Writes FlatBuffers tables whose fields are all ints, each in its own slot from 0 to 6 with a
 * default of 0. Following the builder's start, add and end protocol, the two create helpers open a
 * table, write their fields into it and close it, returning the table's offset. Callers who use
 * the addFieldN methods directly must call builder.startTable first and endTable afterwards on the
 * same builder. Under the library's usual behaviour, a value equal to the default of 0 is left out
 * of the buffer unless the builder forces defaults, and it still reads back as 0.
 */
package unnamed;

public final class FlatTableBuilder extends com.google.flatbuffers.Table {
  /**
   * Slot 0 with default 0. The other addFieldN methods differ only in their slot number.
   */
  public static void addField0(com.google.flatbuffers.FlatBufferBuilder builder, int field0) { builder.addInt(0, field0, 0); }
  public static void addField1(com.google.flatbuffers.FlatBufferBuilder builder, int field1) { builder.addInt(1, field1, 0); }
  public static void addField2(com.google.flatbuffers.FlatBufferBuilder builder, int field2) { builder.addInt(2, field2, 0); }
  public static void addField3(com.google.flatbuffers.FlatBufferBuilder builder, int field3) { builder.addInt(3, field3, 0); }
  public static void addField4(com.google.flatbuffers.FlatBufferBuilder builder, int field4) { builder.addInt(4, field4, 0); }
  public static void addField5(com.google.flatbuffers.FlatBufferBuilder builder, int field5) { builder.addInt(5, field5, 0); }
  public static void addField6(com.google.flatbuffers.FlatBufferBuilder builder, int field6) { builder.addInt(6, field6, 0); }
  /**
   * Closes the table opened by startTable. The offset it returns is what a parent table or
   * builder.finish refers to.
   */
  public static int endTable(com.google.flatbuffers.FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static int createTable6(com.google.flatbuffers.FlatBufferBuilder builder, int field0, int field1,
      int field2, int field3, int field4, int field5) {
    // Reserves seven slots although only six are written, so slot 6 stays absent in tables built
    // here and reads as its default, 0.
    builder.startTable(7);
    addField5(builder, field5);
    addField4(builder, field4);
    addField3(builder, field3);
    addField2(builder, field2);
    addField1(builder, field1);
    addField0(builder, field0);
    return endTable(builder);
  }
  public static int createTable7(com.google.flatbuffers.FlatBufferBuilder builder, int field0, int field1,
      int field2, int field3, int field4, int field5, int field6) {
    // Writes all seven slots. The order of the add calls changes only where the bytes go, not
    // which slot each value is in.
    builder.startTable(7);
    addField6(builder, field6);
    addField5(builder, field5);
    addField4(builder, field4);
    addField3(builder, field3);
    addField2(builder, field2);
    addField1(builder, field1);
    addField0(builder, field0);
    return endTable(builder);
  }
}
