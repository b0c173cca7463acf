/*
 * Appends four strings to the builder in argument order, with no separators.
 */
package unnamed;

public final class StringAppendUtil {
  
    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
  }
  }
