/*
 * Final subclass of MathUtils3 that adds no members of its own.
 */
package unnamed;

public final class RangeSetImpl extends MathUtils3 {
}
