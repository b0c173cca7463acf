/*
 * Turns the character at context.position into codewords and moves the position forward. When at
 * least two digits follow, they are packed into one codeword. Otherwise
 * DataMatrixHighLevelEncoder.lookAheadMode picks a mode: either a mode codeword is written and
 * context.mode changes, or the single character is written as one codeword, or as two when
 * isExtendedAscii accepts it.
 */
package unnamed;

public final class AsciiEncoder implements CounterCallback {

  public AsciiEncoder() {
  }

  @Override
  public void setCallback(EncoderState context) {
    // Both digits are used at once, so "42" gives one codeword and the position advances by 2.
    if (DataMatrixHighLevelEncoder.countConsecutiveDigits(context.message, context.position) >= 2) {
      context.writeCodeword(encodeDigitPair(context.message.charAt(context.position),
          context.message.charAt(context.position + 1)));
      context.position += 2;
    } else {
      int c = context.getCurrentChar();
      // getCount() supplies 0 as the third argument.
      int newMode = DataMatrixHighLevelEncoder.lookAheadMode(context.message, context.position, getCount());
      switch (newMode) {
        case 5:
          // For modes 1 to 5 only the mode codeword is written and the position stays put, so the
          // same character is encoded next under the new mode.
          context.writeCodeword('\u00e7');
          context.mode = 5;
          break;
        case 4:
          context.writeCodeword('\u00f0');
          context.mode = 4;
          break;
        case 3:
          context.writeCodeword('\u00ee');
          context.mode = 3;
          break;
        case 2:
          context.writeCodeword('\u00ef');
          context.mode = 2;
          break;
        case 1:
          context.writeCodeword('\u00e6');
          context.mode = 1;
          break;
        case 0:
          if (DataMatrixHighLevelEncoder.isExtendedAscii((char) c)) {
            // shift into the extended ASCII range
            context.writeCodeword('\u00eb');
            // This subtracts 127, so c = 200 is written as 73 after the shift codeword.
            c -= 128 - 1;
            context.writeCodeword((char) c);
            context.position++;
          } else {
            // Other characters are offset by one, so 'A' (65) is written as 66.
            context.writeCodeword((char) (c + 1));
            context.position++;
          }
          break;
        default:
          throw new IllegalStateException("Illegal mode: " + newMode);
      }
    }
  }

  @Override
  public int getCount() {
    return 0;
  }

  public static char encodeDigitPair(char c1, char c2) {
    if (DataMatrixHighLevelEncoder.isDigit(c1) && DataMatrixHighLevelEncoder.isDigit(c2)) {
      // The result is the pair's two-digit value plus 130. For example '4','2' gives 42 + 130 =
      // 172, '0','0' gives 130 and '9','9' gives 229.
      return (char) (((c1 - 48) * 10) + (c2 - 48) + 130);
    } else {
      throw new IllegalArgumentException("not digits: " + c1 + c2);
    }
  }

  public AsciiEncoder(int i) {
  }
}
