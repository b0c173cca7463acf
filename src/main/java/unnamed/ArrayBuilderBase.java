package unnamed;

/**
 * The base of ObjectArrayBuilder, guava's immutable collection builder (its own is
 * package-private). ObjectArrayBuilder keeps the elements itself; the base holds nothing.
 */
public abstract class ArrayBuilderBase {
    public ArrayBuilderBase(int unused) {
    }
}
