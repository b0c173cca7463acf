/*
 * Abstract CharMatcher whose toString always returns the fixed text CharMatcher.none(); subclasses
 * supply the matching logic.
 */
package unnamed;

public abstract class NoneMatcher extends com.google.common.base.CharMatcher {
  public final String description;

  public NoneMatcher(String name) {
    super();
    description = "CharMatcher.none()";
  }

  @Override
  public final String toString() {
    return description;
  }
}
