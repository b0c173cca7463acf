/*
 * Builds a string from what f writes for the 8-size header, then "(392", a value read by jn4.g at
 * position 48 with width 2, then ")", then b.c(50, null).b. Throws NotFoundException when a.b is
 * below 48.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class Ai392Decoder extends w {

   public static final int HEADER_SIZE = 8;
   public static final int LAST_DIGIT_SIZE = 2;

   public Ai392Decoder(lf0 information) {
      super(information, 0);
   }

   public String d() throws NotFoundException, FormatException {
      if (a.b < 48) {
         throw NotFoundException.getNotFoundInstance();
      }
      StringBuilder buf = new StringBuilder();
      f(buf, HEADER_SIZE);
      int lastAIdigit =
            jn4.g(b.a_4, 48, LAST_DIGIT_SIZE);
      buf.append("(392").append(lastAIdigit).append(')');
      buf.append(b.c(50, null).b);
      return buf.toString();
   }

}
