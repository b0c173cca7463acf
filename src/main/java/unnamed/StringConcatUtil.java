/*
 * Joins a prefix, a decimal integer and a suffix, e.g. ("item", 3, "px") gives "item3px".
 */
package unnamed;

public final class StringConcatUtil {
   public static String concat(String prefix, int number, String suffix) {
      return (new StringBuilder(prefix)).append(number).append(suffix).toString();
   }
}
