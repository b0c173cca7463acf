/*
 * Declares a three-argument function type that is also a Kotlin Function of R.
 */
package unnamed;

public interface TripleArgFunction<P1, P2, P3, R> extends kotlin.Function<R> {
    R apply(P1 p1, P2 p2, P3 p3);
}
