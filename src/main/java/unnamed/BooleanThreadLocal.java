/*
 * Thread-local whose value starts as Boolean.FALSE in every thread until set.
 */
package unnamed;

public final class BooleanThreadLocal extends ThreadLocal {
  public BooleanThreadLocal() {}

  public BooleanThreadLocal(int i) {}

  @Override
  public final Object initialValue() {
    return Boolean.FALSE;
  }
}
