/*
 * Base for objects that turn a parsed result type into display text: subclasses implement
 * describe(), toString returns it, and the static helpers build newline-separated text that skips
 * null or empty values.
 */
package unnamed;

public abstract class AbstractDescriptor {

  public final com.google.zxing.client.result.ParsedResultType parent;

  public AbstractDescriptor(com.google.zxing.client.result.ParsedResultType parent) {
    this.parent = parent;
  }

  public abstract String describe();

  public static void appendLine(String value, StringBuilder sb) {
    if (value != null && !value.isEmpty()) {
      // A newline goes only between values, so the text never starts with one.
      if (sb.length() > 0) {
        sb.append('\n');
      }
      sb.append(value);
    }
  }

  public static void appendAll(String[] values, StringBuilder sb) {
    if (values != null) {
      for (String value : values) {
        appendLine(value, sb);
      }
    }
  }

  public final com.google.zxing.client.result.ParsedResultType getParent() {
    return parent;
  }

  @Override
  public final String toString() {
    return describe();
  }
}
