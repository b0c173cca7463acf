/*
 * Converts a message into Data Matrix codewords. encodeWithOptions shares one EncoderContext with
 * six mode encoders, indexed by the MODE_ constants (ASCII, C40, Text, X12, EDIFACT, Base256). It
 * runs the encoder for the current mode while input remains and switches mode whenever
 * context.newMode is set. It then closes the last mode and pads up to the symbol's data capacity.
 * lookAheadMode picks a mode by estimating codeword costs per mode, using minimumCount, sumCounts
 * and the character-class predicates.
 */
package unnamed;


import java.util.Arrays;

public final class DataMatrixHighLevelEncoder {

  /**
   * Padding character
   */
  public static final char PAD_FIRST = 129;

  public static final char LATCH_C40 = 230;

  public static final char LATCH_TEXT = 231;

  public static final char LATCH_EDIFACT = 236;

  public static final char LATCH_BASE256 = 237;

  public static final char UPPER_SHIFT = 235;

  public static final char CODEWORD_238 = 238;

  public static final char CODEWORD_239 = 239;

  public static final char FNC_SEPARATOR = 240;

  public static final String SEPARATOR_FIRST = "";

  public static final String SEPARATOR_SECOND = "";

  public static final String SEPARATOR_THIRD = "";

  public static final char UNLATCH_SHIFT = 254;

  public static final char UNLATCH = 254;

  public static String encodeHighLevel(String msg) {
    return encodeWithOptions(msg, ForceMode.FORCE_NONE, null, null);
  }

  /**
   * Rounds each fractional cost up into minimums and returns the smallest. mins flags every mode
   * tied at that smallest, and a new lower value clears earlier flags. Example: costs {2.5, 3, 3,
   * 4, 2.1, 5} round to {3, 3, 3, 4, 3, 5}, the result is 3, and mins becomes {1, 1, 1, 0, 1, 0}.
   * All arrays need at least six entries.
   */
  public static int minimumCount(final float[] countAscii, final int[] minimums, int charCounts, final byte[] mins) {
    Arrays.fill(mins, (byte) 0);
    for (int i = 0; i < 6; i++) {
      minimums[i] = (int)Math.ceil(countAscii[i]);
      if (charCounts > minimums[i]) {
        Arrays.fill(mins, (byte) 0);
        charCounts = minimums[i];
      }
      if (charCounts == minimums[i]) {
        mins[i]++;
      }
    }

    return charCounts;
  }

  /**
   * Counts how many modes minimumCount flagged as tied for the lowest cost.
   */
  public static int sumCounts(final byte[] mins) {
    int sum = 0;
    for (int i = 0; i < 6; i++) {
      sum += mins[i];
    }
    return sum;
  }

  /**
   * Length of the digit run starting at startPos. It is 0 when startPos is at or past the end or
   * the character there is not a digit. For "12a" from 0 it is 2.
   */
  public static int countConsecutiveDigits(final CharSequence msg, final int startPos) {
    final int len = msg.length();
    int idx = startPos;
    if (idx < len) {
      char ch = msg.charAt(idx);
      while (isDigit(ch) && idx < len) {
        idx++;
        if (idx < len) {
          ch = msg.charAt(idx);
        }
      }
    }
    return idx - startPos;
  }


  /**
   * Reads ahead from startPos, adding per-character cost estimates for all six modes, and returns
   * the index of the mode to use. It returns as soon as one of the rules below settles a choice,
   * or at the end of the message.
   */
  public static int lookAheadMode(CharSequence msg, int startPos, int currentMode) {
    if (startPos >= msg.length()) {
      return currentMode;
    }

    float[] charCounts;
    // From ASCII, each other mode costs one latch codeword up front, and Base256 also carries a
    // length byte estimate. From any other mode, the current mode starts at 0 and every other mode
    // is one higher, for the unlatch.
    if (currentMode == 0) {
      charCounts = new float[]{0, 1, 1, 1, 1, 1.25f};
    } else {
      charCounts = new float[]{1, 2, 2, 2, 2, 2.25f};
      charCounts[currentMode] = 0;
    }

    int charsProcessed = 0;

    while (true) {

      // At the end of input ASCII wins any tie. Otherwise a sole cheapest Base256, EDIFACT, Text
      // or X12 is taken in that order, and anything else falls back to C40.
      if (startPos + charsProcessed == msg.length()) {
        byte[] mins = new byte[6];
        int[] intCharCounts = new int[6];
        int min = minimumCount(charCounts, intCharCounts, Integer.MAX_VALUE, mins);
        int minCount = sumCounts(mins);

        if (intCharCounts[0] == min) {
          return 0;
        }
        if (minCount == 1 && mins[5] > 0) {
          return 5;
        }
        if (minCount == 1 && mins[4] > 0) {
          return 4;
        }
        if (minCount == 1 && mins[2] > 0) {
          return 2;
        }
        if (minCount == 1 && mins[3] > 0) {
          return 3;
        }
        return 1;
      }

      final char c = msg.charAt(startPos + charsProcessed);
      charsProcessed++;

      // 1 Ascii
      if (isDigit(c)) {
        // Two digits pack into one ASCII codeword. A non-digit first rounds up any half codeword
        // left by an odd digit.
        charCounts[0] += 0.5f;
      } else if (isExtendedAscii(c)) {
        charCounts[0] = (float)Math.ceil(charCounts[0]);
        // An extended character needs an upper shift plus the character, so it costs two
        // codewords.
        charCounts[0] += 2;
      } else {
        charCounts[0] = (float)Math.ceil(charCounts[0]);
        charCounts[0]++;
      }

      // 2 C40
      if (isAlphanumericUpper(c)) {
        // Three basic characters fit in two codewords. Other characters need a shift, and extended
        // ones need a shift and an upper shift as well.
        charCounts[1] += 2.0f / 3.0f;
      } else if (isExtendedAscii(c)) {
        charCounts[1] += 2.0f / 3.0f * 4;
      } else {
        charCounts[1] += 4.0f / 3.0f;
      }

      // 3 Text
      if (isAlphanumericLower(c)) {
        charCounts[2] += 2.0f / 3.0f;
      } else if (isExtendedAscii(c)) {
        charCounts[2] += 2.0f / 3.0f * 4;
      } else {
        charCounts[2] += 4.0f / 3.0f;
      }

      // 4 X12
      if (isX12Char(c)) {
        charCounts[3] += 2.0f / 3.0f;
      } else if (isExtendedAscii(c)) {
        charCounts[3] += 2.0f / 3.0f * 6.5f;
      } else {
        charCounts[3] += 3.3333333f;
      }

      // 5 Edf
      if (isAsciiPrintable(c)) {
        // EDIFACT packs four characters from 32–94 into three codewords.
        charCounts[4] += 3.0f / 4.0f;
      } else if (isExtendedAscii(c)) {
        charCounts[4] += 4.25f;
      } else {
        charCounts[4] += 3.25f;
      }

      // 6 B256
      charCounts[5]++;

      // Only decide once at least four characters have been looked at
      if (charsProcessed < 4) {
        continue;
      }

      int[] mins = new int[6];
      byte[] bytes = new byte[6];
      minimumCount(charCounts, mins, Integer.MAX_VALUE, bytes);
      int minCount = sumCounts(bytes);

      // ASCII is chosen only when it is strictly cheaper than every other mode.
      if (mins[0] < mins[5] &&
          mins[0] < mins[1] &&
          mins[0] < mins[2] &&
          mins[0] < mins[3] &&
          mins[0] < mins[4]) {
        return 0;
      }
      // Base256 is chosen when it beats ASCII, or when no C40, Text, X12 or EDIFACT estimate ties
      // the minimum.
      if (mins[5] < mins[0] ||
          bytes[1] + bytes[2] + bytes[3] + bytes[4] == 0) {
        return 5;
      }
      if (minCount == 1 && bytes[4] > 0) {
        return 4;
      }
      if (minCount == 1 && bytes[2] > 0) {
        return 2;
      }
      if (minCount == 1 && bytes[3] > 0) {
        return 3;
      }
      // C40 needs more than a one-codeword lead over ASCII, Base256, EDIFACT and Text. On a tie
      // with X12, an X12 separator found before any non-X12 character picks X12. If no rule
      // applies, the loop reads another character.
      if (mins[1] + 1 < mins[0] &&
          mins[1] + 1 < mins[5] &&
          mins[1] + 1 < mins[4] &&
          mins[1] + 1 < mins[2]) {
        if (mins[1] < mins[3]) {
          return 1;
        }
        if (mins[1] == mins[3]) {
          for (int i = startPos + charsProcessed + 1; i < msg.length(); i++) {
            char tc = msg.charAt(i);
            if (isX12Separator(tc)) {
              return 3;
            }
            if (!isX12Char(tc)) {
              break;
            }
          }
          return 1;
        }
      }
    }
  }

  public static boolean isDigit(char ch) {
    return ch >= '0' && ch <= '9';
  }

  public static boolean isExtendedAscii(char ch) {
    return ch >= 128 && ch <= 255;
  }

  public static boolean isAlphanumericUpper(char c) {
    return c == ' ' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z');
  }

  public static boolean isAsciiPrintable(char c) {
    // Covers 32–94 (space through '^'), the range EDIFACT costs as one cheap character.
    return c >= 32 && c <= 94;
  }

  public static boolean isAlphanumericLower(char c) {
    return c == ' ' || (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z');
  }

  public static boolean isX12Char(char c) {
    return c == 13 || c == '*' || c == '>' || c == ' ' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z');
  }

  public static boolean isX12Separator(char c) {
    return c == 13 || c == '*' || c == '>';
  }

  public static boolean isUnlatchable(char c) {
    return false;
  }

  public static final int MODE_ASCII = 0;
  public static final int MODE_C40 = 1;
  public static final int MODE_TEXT = 2;
  public static final int MODE_X12 = 3;
  public static final int MODE_EDIFACT = 4;
  public static final int MODE_BASE256 = 5;

  public static char randomizePad(int cw) {
    // Pad value that depends on position: 129 plus ((149 × cw) mod 253) + 1, wrapped by
    // subtracting 254. For cw = 1: 149 + 1 + 129 = 279, which wraps to 25.
    int pseq = PAD_FIRST + ((149 * cw) % 253 + 1);
    return (char) (pseq > 254
        ? pseq - 254
        : pseq);
  }

  public static void throwIllegalChar(final char c) {
    // Left-pads the hex code to four digits, so 0xE9 becomes "00e9".
    String hex = Integer.toHexString(c);
    hex = "0000".substring(0, 4 - hex.length()) + hex;
    throw new IllegalArgumentException("" + c + "" + hex + "");
  }

  public static String encodeWithOptions(String msg, ForceMode shape, SymbolSize minSize, SymbolSize maxSize) {
    int c = MODE_ASCII;
    Encoder[] encoders = {
        new AsciiEncoder(0),
        new C40Encoder(0),
        new TextEncoder(0),
        new X12Encoder(0),
        new EdifactEncoder(0),
        new MessageEncoder(0),
    };

    EncoderContext context = new EncoderContext(msg);
    context.shape = shape;
    context.minSize = minSize;
    context.maxSize = maxSize;

    if (msg.startsWith("") && msg.endsWith("")) {
      context.writeCodeword(LATCH_EDIFACT);
      context.skipAtEnd = 2;
      context.position += 7;
    } else if (msg.startsWith("") && msg.endsWith("")) {
      context.writeCodeword(LATCH_BASE256);
      context.skipAtEnd = 2;
      context.position += 7;
    }

    // Each pass hands the shared context to the current mode's encoder. A non-negative newMode is
    // then taken as the next mode and reset to -1 so the switch happens once.
    while (context.hasMoreCharacters()) {
      Encoder encoder = encoders[c];
      encoder.setCallback(context);
      int nc = context.newMode;
      if (nc >= 0) {
        context.newMode = -1;
        c = nc;
      }
    }

    int len = context.codewords.length();

    context.updateSymbolInfo();

    int dataCapacity = context.symbolInfo.dataCapacity;

    // A final unlatch is written only when the symbol has room left and encoding ended in C40,
    // Text or X12.
    if (len < dataCapacity) {
      if (c != MODE_ASCII && c != MODE_BASE256 && c != MODE_EDIFACT) {
        context.writeCodeword(UNLATCH_SHIFT);
      }
    }

    // Padding
    StringBuilder codewords = context.codewords;
    // The first pad codeword is PAD_FIRST and the rest come from randomizePad, using their 1-based
    // position.
    if (codewords.length() < dataCapacity) {
      codewords.append(PAD_FIRST);
    }

    while (codewords.length() < dataCapacity) {
      codewords.append(randomizePad(codewords.length() + 1));
    }

    return context.codewords.toString();
  }
}
