/*
 * Writes a four-field table through the FlatBufferBuilder builder: writeRecord opens the object, adds each field
 * by slot index and closes it, returning the builder's result for the finished table.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Utility for writing flat buffer packets.
 *
 */
public final class FlatBufferWriter extends Table {

  /**
   * Fields are added in slot order 2, 1, 3, 0; the startObject count of 4 covers slots 0 to 3 used
   * by the add helpers.
   */
  public static int writeRecord(FlatBufferBuilder builder, byte changeType, int containerId, int itemId, short option) {
    builder.startTable(4);
    addSecondInt(builder, itemId);
    addFirstInt(builder, containerId);
    addShort(builder, option);
    addByte(builder, changeType);
    return builder.endTable();
  }

  public static int finishObject(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  public static void addByte(FlatBufferBuilder builder, byte value) {
    builder.addByte(0, value, 0);
  }

  public static void addFirstInt(FlatBufferBuilder builder, int value) {
    builder.addInt(1, value, 0);
  }

  public static void addSecondInt(FlatBufferBuilder builder, int value) {
    builder.addInt(2, value, 0);
  }

  public static void addShort(FlatBufferBuilder builder, short value) {
    builder.addShort(3, value, 0);
  }
}
