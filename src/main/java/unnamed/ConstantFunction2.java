package unnamed;

public final class ConstantFunction2 implements ar {

  public final c46 value;

  public ConstantFunction2(c46 value) {
    this.value = value;
  }

  /**
   * Ignores its argument and returns the same value on every call.
   */
  @Override
  public final c46 apply(Object i) {
    return value;
  }
}
