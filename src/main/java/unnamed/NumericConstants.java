/*
 * Holds constants for the byte range, -128 to 127 as in Java's byte type, a unit value of 1, and
 * the 8 bits in a byte.
 */
package unnamed;

import kotlin.SinceKotlin;
import org.jetbrains.annotations.NotNull;

public final class NumericConstants {
   @NotNull
   public static final NumericConstants INSTANCE = new NumericConstants(0);
   public static final byte MIN_BYTE_VALUE = -128;
   public static final byte MAX_BYTE_VALUE = 127;
   public static final int UNIT = 1;
   public static final int BYTE_BITS = 8;

   public NumericConstants() {
   }

   // Empty holders that only carry the version annotation
   @SinceKotlin(version = "1.3")
   public static void unitAnnotations() {
   }

   @SinceKotlin(version = "1.3")
   public static void byteBitsAnnotations() {
   }

   public NumericConstants(int i) {
   }
}
