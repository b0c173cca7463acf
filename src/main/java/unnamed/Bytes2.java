/*
 * Static byte helpers: compare array ranges, check an offset/count window against a size, reverse
 * the byte order of int, short and long values, and throw checked throwables without declaring
 * them.
 */
package unnamed;

import java.nio.charset.Charset;

public final class Bytes2 {
   public static final Charset UTF_8 = Charset.forName("UTF-8");

   /**
    * No bounds checks are made, so a window past either array throws
    * ArrayIndexOutOfBoundsException, and a byteCount of 0 or less returns true.
    */
   public static boolean rangeEquals(byte[] first, int firstOffset, byte[] second, int secondOffset, int byteCount) {
      for(int index = 0; index < byteCount; ++index) {
         if (first[index + firstOffset] != second[index + secondOffset]) {
            return false;
         }
      }

      return true;
   }

   public static void checkOffsetAndCount(long size, long offset, long byteCount) {
      // OR-ing the two values is negative when either one is, and testing size - offset avoids the
      // overflow that offset + byteCount could hit; size 10, offset 4, count 7 throws because 6 <
      // 7.
      if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
         throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
      }
   }

   public static int reverseBytesInt(int value) {
      // Each mask picks out one byte and the shift moves it to the mirrored position, so
      // 0x11223344 becomes 0x44332211; the unsigned shift keeps sign bits out of the top byte.
      return (-16777216 & value) >>> 24 | (16711680 & value) >>> 8 | (65280 & value) << 8 | (value & 255) << 24;
   }

   public static short reverseBytesShort(short value) {
      return (short)((65280 & value) >>> 8 | (value & 255) << 8);
   }

   public static long reverseBytesLong(long value) {
      return (-72057594037927936L & value) >>> 56 | (71776119061217280L & value) >>> 40 | (280375465082880L & value) >>> 24 | (1095216660480L & value) >>> 8 | (4278190080L & value) << 8 | (16711680L & value) << 24 | (65280L & value) << 40 | (value & 255L) << 56;
   }

   // Lets a checked throwable pass without being declared.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * T is inferred as an unchecked type at the call site and the cast is erased, so the throwable
    * leaves unchanged and no throws clause is needed.
    */
   @SuppressWarnings("unchecked")
   public static <T extends Throwable> void sneakyThrow(Throwable throwable) throws T {
      throw (T) throwable;
   }

   public static void sneakyRethrow(Throwable throwable) {
      try {
         throw throwable;
      } catch (Throwable thrown) {
         // throwUnchecked never returns; its RuntimeException return type only lets this throw
         // statement compile.
         throw throwUnchecked(thrown);
      }
   }
}
