/*
 * Maps an int index to a double value through its single method.
 */
package unnamed;

public interface IndexedDoubleFunction {
  double valueAt(int index);
}
