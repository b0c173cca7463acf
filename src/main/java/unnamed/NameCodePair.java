/*
 * Immutable pairing of a name with a boxed, possibly null, integer code.
 */
package unnamed;

public class NameCodePair {
  public final String name;
  public final Integer code;

  public NameCodePair(String name, Integer code) {
    this.name = name;
    this.code = code;
  }
}
