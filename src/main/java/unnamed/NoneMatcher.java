package unnamed;

public abstract class NoneMatcher extends BaseCharMatcher {
  public final String description;

  public NoneMatcher(String name) {
    super(0);
    description = "CharMatcher.none()";
  }

  @Override
  public final String toString() {
    return description;
  }
}
