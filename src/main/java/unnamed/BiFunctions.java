/*
 * Chains a two-argument function into a one-argument function, so the first result feeds the
 * second.
 */
package unnamed;

public final class BiFunctions {

  public static <R, T, U, V> CompatBiFunction<T, U, V> andThen(
          CompatBiFunction<? super T, ? super U, ? extends R> input, CompatFunction<? super R, ? extends V> output) {
    // Calling getClass() on each argument makes a null function fail here with
    // NullPointerException, not on the first apply.
    input.getClass();
    output.getClass();
    return new ComposedFunction(output, input);
  }

  public static <R, T, U, V> R applyComposed(CompatFunction<? super V, ? extends R> output, CompatBiFunction<? super T, ? super U, ? extends V> input, T left, U right) {
    // Input runs first, and only its result reaches output.
    return output.apply(input.apply(left, right));
  }

}
