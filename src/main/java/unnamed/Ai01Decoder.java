/*
 * Builds a decoded string that starts with "(01)". It reads a number from the information bits,
 * appends the GTIN digits through appendGtin, and lets generalDecoder.decodeAll decode everything
 * from bit 48 onward.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class Ai01Decoder extends GeneralDecoderBase {

  public static final int AI01_LENGTH = 4;

  public Ai01Decoder(com.google.zxing.common.BitArray information) {
    super(information, 0);
  }

  @Override
  public String decodeFullString() throws NotFoundException, FormatException {
    StringBuilder buff = StringBuilderFactory.create("(01)");
    int initialGtinPosition = buff.length();
    buff.append(BitValues.readNumber(generalDecoder.information, AI01_LENGTH, AI01_LENGTH));
    appendGtin(buff, AI01_LENGTH + 4, initialGtinPosition);
    return generalDecoder.decodeAll(buff, 48);
  }

  /**
   * Ignores its int argument and builds the same decoder as the one-argument constructor.
   */
  public Ai01Decoder(com.google.zxing.common.BitArray information, int i) {
    super(information, 0);
  }
}
