/*
 * Encodes a Codabar message into a boolean module array, where true is a bar and false is a space.
 * encode first checks the start and end guards, adding the default A guards when the text has
 * none. It then sizes the array from each inner character's width and writes each character's
 * seven-element pattern, with one narrow space between characters. The patterns come from the
 * ALPHABET and CHARACTER_ENCODINGS tables of CodabarReader.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.OneDimensionalCodeWriter;

import java.util.Collection;
import java.util.Collections;

public final class CodabarWriter extends OneDimensionalCodeWriter {
   public static final char[] STARTS_ENDS_A = new char[]{'A', 'B', 'C', 'D'};
   public static final char[] STARTS_ENDS_ALT = new char[]{'T', 'N', '*', 'E'};
   public static final char[] EXTRA_CHARS = new char[]{'/', ':', '+', '.'};
   public static final char DEFAULT_GUARD;

   @Override
   public boolean[] encode(String contents) {
      // Text shorter than two characters is always wrapped, so "" becomes "AA" and "5" becomes
      // "A5A". A lone guard letter such as "B" becomes "ABA" and then fails the inner-character
      // check.
      if (contents.length() < 2) {
         char guard = DEFAULT_GUARD;
         contents = guard + contents + guard;
      } else {
         char start = Character.toUpperCase(contents.charAt(0));
         char end = Character.toUpperCase(contents.charAt(contents.length() - 1));
         boolean startInA = CodabarReader.arrayContains(STARTS_ENDS_A, start);
         boolean endInA = CodabarReader.arrayContains(STARTS_ENDS_A, end);
         boolean startInAlt = CodabarReader.arrayContains(STARTS_ENDS_ALT, start);
         boolean endInAlt = CodabarReader.arrayContains(STARTS_ENDS_ALT, end);
         // Guards must pair within one set: "A12B" passes, while "A12T" and "12A" throw. "123"
         // becomes "A123A". Lowercase guards are accepted because both ends are upper-cased first.
         if (startInA) {
            if (!endInA) {
               throw new IllegalArgumentException("Invalid start/end guards: " + contents);
            }
         } else if (startInAlt) {
            if (!endInAlt) {
               throw new IllegalArgumentException("Invalid start/end guards: " + contents);
            }
         } else {
            if (endInA || endInAlt) {
               throw new IllegalArgumentException("Invalid start/end guards: " + contents);
            }

            char guard = DEFAULT_GUARD;
            contents = guard + contents + guard;
         }
      }

      // Start and end guards take 20 modules, every inner character 9 or 10
      int resultLength = 20;
      int i = 1;

      for(int limit = contents.length() - 1; i < limit; ++i) {
         // Digits, '-' and '$' add 9 modules and the four extra characters add 10. Any other inner
         // character, including a guard letter in the middle, throws.
         if (!Character.isDigit(contents.charAt(i)) && contents.charAt(i) != '-' && contents.charAt(i) != '$') {
            if (!CodabarReader.arrayContains(EXTRA_CHARS, contents.charAt(i))) {
               throw new IllegalArgumentException("Cannot encode : '" + contents.charAt(i) + '\'');
            }

            resultLength += 10;
         } else {
            resultLength += 9;
         }
      }

      // One separating space is added for each gap between characters. For example, "A1B" needs 20
      // + 9 = 29 modules plus 2 gaps, 31 in all.
      boolean[] result = new boolean[resultLength + (contents.length() - 1)];
      int pos = 0;
      i = 0;

      for(int limit = contents.length(); i < limit; ++i) {
         char ch = Character.toUpperCase(contents.charAt(i));
         // Alternate guard letters at either end are mapped onto A to D before the pattern lookup.
         // Inner characters are not mapped.
         if (i == 0 || i == contents.length() - 1) {
            switch(ch) {
            case '*':
               ch = 'C';
               break;
            case 'E':
               ch = 'D';
               break;
            case 'N':
               ch = 'B';
               break;
            case 'T':
               ch = 'A';
            }
         }

         int code = 0;

         // A character that is not in ALPHABET leaves code at 0.
         for(int index = 0; index < CodabarReader.ALPHABET.length; ++index) {
            if (ch == CodabarReader.ALPHABET[index]) {
               code = CodabarReader.CHARACTER_ENCODINGS[index];
               break;
            }
         }

         int bit = 0;
         int counter = 0;

         // A set bit widens the current bar or space to two modules
         for(boolean color = true; bit < 7; ) {
            result[pos] = color;
            ++pos;
            // At bit 0 the test reads the highest of the seven pattern bits. A set bit writes a
            // second module of the same color before the color flips; counter allows only one
            // extra module. A pattern with k set bits therefore takes 7 + k modules.
            if ((code >> 6 - bit & 1) != 0 && counter != 1) {
               ++counter;
            } else {
               color = !color;
               ++bit;
               counter = 0;
            }
         }

         // The last character gets no trailing space, which matches the contents.length() - 1 gaps
         // counted in the array size.
         if (i < contents.length() - 1) {
            result[pos] = false;
            ++pos;
         }
      }

      return result;
   }

   @Override
   protected Collection<BarcodeFormat> getSupportedWriteFormats() {
      return Collections.singleton(BarcodeFormat.CODABAR);
   }

   static {
      // The default guard is the first A-set letter, 'A'.
      DEFAULT_GUARD = STARTS_ENDS_A[0];
   }
}
