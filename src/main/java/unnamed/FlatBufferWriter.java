/*
 * Writes a four-field table through the w3 builder: writeRecord opens the object, adds each field
 * by slot index and closes it, returning the builder's result for the finished table.
 */
package unnamed;

import com.welbelio.w3;
import com.welbelio.x3;

/**
 * Utility for writing flat buffer packets.
 *
 */
public final class FlatBufferWriter extends x3 {

  /**
   * Fields are added in slot order 2, 1, 3, 0; the startObject count of 4 covers slots 0 to 3 used
   * by the add helpers.
   */
  public static int writeRecord(w3 builder, byte changeType, int containerId, int itemId, short option) {
    builder.startObject(4);
    addSecondInt(builder, itemId);
    addFirstInt(builder, containerId);
    addShort(builder, option);
    addByte(builder, changeType);
    return builder.endObject();
  }

  public static int finishObject(w3 builder) {
    return builder.endObject();
  }

  public static void addByte(w3 builder, byte value) {
    builder.addByte(0, value, 0);
  }

  public static void addFirstInt(w3 builder, int value) {
    builder.addInt(1, value, 0);
  }

  public static void addSecondInt(w3 builder, int value) {
    builder.addInt(2, value, 0);
  }

  public static void addShort(w3 builder, short value) {
    builder.addShort(3, value, 0);
  }
}
