/*
 * Decodes one row of a Code 39 barcode for ZXing. decodeRow finds the start asterisk with
 * findStartPattern, then repeatedly measures nine bar and space widths, turns them into a mask
 * with toNarrowWidePattern and maps it through patternToChar until the stop asterisk appears. The
 * gathered text is optionally checked against a mod 43 check digit and optionally expanded by
 * decodeExtended. The scratch buffers are instance fields reused by every call, so decodeRow
 * clears them first.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.OneDReader;
import com.google.zxing.ResultPoint;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Arrays;
import java.util.Map;

public final class Code39Reader extends OneDReader {
   public static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";
   /**
    * Filled in the static block with 43 entries, one per ALPHABET character at the same index; the
    * asterisk has no slot and is matched by its own constant.
    */
   public static final int[] CHARACTER_ENCODINGS;
   public static final int ASTERISK_ENCODING = 148;
   public final boolean usingCheckDigit;
   public final boolean extendedMode;
   public final StringBuilder decodeRowResult;
   public final int[] counters;

   public Code39Reader() {
      this(false);
   }

   public Code39Reader(boolean usingCheckDigit) {
      this(usingCheckDigit, false);
   }

   public Code39Reader(boolean usingCheckDigit, boolean extendedMode) {
      this.usingCheckDigit = usingCheckDigit;
      this.extendedMode = extendedMode;
      this.decodeRowResult = new StringBuilder(20);
      this.counters = new int[9];
   }

   @Override
   public com.google.zxing.Result decodeRow(int rowNumber, com.google.zxing.common.BitArray row, Map<com.google.zxing.DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
      int[] counters = this.counters;
      Arrays.fill(counters, 0);
      StringBuilder result = this.decodeRowResult;
      result.setLength(0);
      // start holds the first and end offsets of the start pattern, and reading begins at the next
      // bar, so the start asterisk is never appended.
      int[] start = findStartPattern(row, counters);
      int nextStart = row.getNextSet(start[1]);
      int end = row.getSize();

      while(true) {
         recordPattern(row, nextStart, counters);
         int pattern = toNarrowWidePattern(counters);
         // A mask without exactly three wide elements comes back as -1 and aborts the row.
         if (pattern < 0) {
            throw NotFoundException.getNotFoundInstance();
         }

         char decodedChar = patternToChar(pattern);
         result.append(decodedChar);
         int lastStart = nextStart;
         int nextStartSum = nextStart;

         for(int counter : counters) {
            nextStartSum += counter;
         }

         nextStart = row.getNextSet(nextStartSum);
         if (decodedChar == '*') {
            result.setLength(result.length() - 1);
            // The stop asterisk was appended like any character and is removed above. Example for
            // the gap check: lastStart 100, lastPatternSize 20 and nextStart 125 leave a gap of 5,
            // and 10 < 20 throws; nextStart equal to end passes.
            int lastPatternSize = 0;

            for(int counter : counters) {
               lastPatternSize += counter;
            }

            // require trailing quiet zone of at least half the width of the last pattern
            if (nextStart != end && nextStart - lastStart - lastPatternSize << 1 < lastPatternSize) {
               throw NotFoundException.getNotFoundInstance();
            }

            String resultString;
            if (this.usingCheckDigit) {
               // The last character is the check digit: the ALPHABET indices of the others are
               // summed mod 43. For "AB" the total is 10 + 11 = 21, so it must be 'L'.
               int max = result.length() - 1;
               int total = 0;

               for(int i = 0; i < max; ++i) {
                  total += "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%".indexOf(this.decodeRowResult.charAt(i));
               }

               if (result.charAt(max) != "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%".charAt(total % 43)) {
                  throw ChecksumException.getChecksumInstance();
               }

               result.setLength(max);
            }

            // A symbol with only the start and stop characters, or only a check digit, is
            // rejected.
            if (result.length() == 0) {
               throw NotFoundException.getNotFoundInstance();
            }

            if (this.extendedMode) {
               resultString = decodeExtended(result);
            } else {
               resultString = result.toString();
            }

            // The points are the midpoints of the start and stop patterns on this row.
            float left = (float)(start[1] + start[0]) / 2.0F;
            float right = (float)lastStart + (float)lastPatternSize / 2.0F;
            return new com.google.zxing.Result(resultString, null, new ResultPoint[]{new ResultPoint(left, (float)rowNumber), new ResultPoint(right, (float)rowNumber)}, BarcodeFormat.CODE_39);
         }
      }
   }

   /**
    * Slides a nine-run window along the row from the first bar. When the window is full and a run
    * ends, it is accepted if it classifies as the asterisk and the half pattern width before it is
    * all white. Otherwise the first bar and space are dropped and the other seven counts shift
    * down.
    */
   public static int[] findStartPattern(com.google.zxing.common.BitArray row, int[] counters) throws NotFoundException {
      int end = row.getSize();
      int rowOffset = row.getNextSet(0);
      int counterPosition = 0;
      int patternStart = rowOffset;
      int patternLength = counters.length;
      boolean isWhite = false;

      for(; rowOffset < end; ++rowOffset) {
         if (row.get(rowOffset) != isWhite) {
            ++counters[counterPosition];
         } else {
            if (counterPosition == patternLength - 1) {
               if (toNarrowWidePattern(counters) == 148 && row.isRange(Math.max(0, patternStart - (rowOffset - patternStart) / 2), patternStart, false)) {
                  return new int[]{patternStart, rowOffset};
               }

               patternStart += counters[0] + counters[1];
               int temp = counterPosition - 1;
               System.arraycopy(counters, 2, counters, 0, temp);
               counters[temp] = 0;
               counters[counterPosition] = 0;
               --counterPosition;
            } else {
               ++counterPosition;
            }

            counters[counterPosition] = 1;
            isWhite = !isWhite;
         }
      }

      throw NotFoundException.getNotFoundInstance();
   }

   /**
    * Builds a mask where bit 8 - i marks element i as wide. Each pass takes the smallest width
    * above the last threshold as narrow. Three wider elements give a candidate, fewer give -1, and
    * more raise the threshold. Example: widths 2,1,1,1,2,1,1,1,2 mark indices 0, 4 and 8, giving
    * 256 + 16 + 1 = 273.
    */
   public static int toNarrowWidePattern(int[] counters) {
      int numCounters = counters.length;
      int maxNarrowCounter = 0;

      while(true) {
         int minCounter = Integer.MAX_VALUE;

         for(int counter : counters) {
            if (counter < minCounter && counter > maxNarrowCounter) {
               minCounter = counter;
            }
         }

         int totalWideCountersWidth = 0;
         int wideCounters = 0;
         int pattern = 0;

         for(int i = 0; i < numCounters; ++i) {
            int counter = counters[i];
            if (counter > minCounter) {
               pattern |= 1 << numCounters - 1 - i;
               ++wideCounters;
               totalWideCountersWidth += counter;
            }
         }

         if (wideCounters == 3) {
            // A wide element at least half the wide total fails: widths 2,2,5 total 9, and 10 >= 9
            // returns -1.
            for(int i = 0; i < numCounters && wideCounters > 0; ++i) {
               int counter = counters[i];
               if (counter > minCounter) {
                  --wideCounters;
                  if (counter << 1 >= totalWideCountersWidth) {
                     return -1;
                  }
               }
            }

            return pattern;
         }

         if (wideCounters <= 3) {
            return -1;
         }

         maxNarrowCounter = minCounter;
      }
   }

   /**
    * Linear search in CHARACTER_ENCODINGS, returning the ALPHABET character at the same index; the
    * asterisk mask gives '*' and anything else throws.
    */
   public static char patternToChar(int pattern) throws NotFoundException {
      for(int i = 0; i < CHARACTER_ENCODINGS.length; ++i) {
         if (CHARACTER_ENCODINGS[i] == pattern) {
            return "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%".charAt(i);
         }
      }

      if (pattern == 148) {
         return '*';
      } else {
         throw NotFoundException.getNotFoundInstance();
      }
   }

   /**
    * Expands full-ASCII text, where '$', '%', '/' and '+' merge with the following letter; "+A"
    * gives 'a' (65 + 32) and "/Z" gives ':'. A trailing shift character, or a letter out of range,
    * throws FormatException.
    */
   public static String decodeExtended(CharSequence encoded) throws FormatException {
      int length = encoded.length();
      StringBuilder decoded = new StringBuilder(length);
      int i = 0;

      while(true) {
         while(i < length) {
            char c = encoded.charAt(i);
            if (c != '+' && c != '$' && c != '%' && c != '/') {
               decoded.append(c);
               ++i;
            } else {
               if (i + 1 >= length) {
                  throw FormatException.getFormatInstance();
               }
               char next = encoded.charAt(i + 1);
               char decodedChar = 0;
               switch(c) {
               case '$':
                  if (next >= 'A' && next <= 'Z') {
                     decodedChar = (char)(next - 64);
                  } else {
                     throw FormatException.getFormatInstance();
                  }
                  break;
               case '%':
                  // %A to %E give 27 to 31, %F to %J 59 to 63, %K to %O 91 to 95, %P to %T 123 to
                  // 127.
                  if (next >= 'A' && next <= 'E') {
                     decodedChar = (char)(next - 38);
                  } else if (next >= 'F' && next <= 'J') {
                     decodedChar = (char)(next - 11);
                  } else if (next >= 'K' && next <= 'O') {
                     decodedChar = (char)(next + 16);
                  } else if (next >= 'P' && next <= 'T') {
                     decodedChar = (char)(next + 43);
                  } else if (next == 'U') {
                     decodedChar = 0;
                  } else if (next == 'V') {
                     decodedChar = '@';
                  } else if (next == 'W') {
                     decodedChar = '`';
                  } else if (next != 'X' && next != 'Y' && next != 'Z') {
                     throw FormatException.getFormatInstance();
                  } else {
                     decodedChar = 127;
                  }
                  break;
               case '+':
                  if (next >= 'A' && next <= 'Z') {
                     decodedChar = (char)(next + 32);
                  } else {
                     throw FormatException.getFormatInstance();
                  }
                  break;
               case '/':
                  if (next >= 'A' && next <= 'O') {
                     decodedChar = (char)(next - 32);
                  } else {
                     if (next != 'Z') {
                        throw FormatException.getFormatInstance();
                     }

                     decodedChar = ':';
                  }
                  break;
               default:
                  decodedChar = 0;
               }

               decoded.append(decodedChar);
               i += 2;
            }
         }

         return decoded.toString();
      }
   }

   static {
      int[] characterEncodings = new int[]{52, 289, 97, 352, 49, 304, 112, 37, 292, 100, 265, 73, 328, 25, 280, 88, 13, 268, 76, 28, 259, 67, 322, 19, 274, 82, 7, 262, 70, 22, 385, 193, 448, 145, 400, 208, 133, 388, 196, 168, 162, 138, 42};
      CHARACTER_ENCODINGS = characterEncodings;
   }
}
