/*
 * Single-method contract for aborting an operation through cancel.
 */
package unnamed;

@Deprecated
public interface Cancelable {
  void cancel();
}
