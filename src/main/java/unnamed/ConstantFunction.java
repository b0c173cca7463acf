/*
 * Mapper that ignores its input and always returns the int fixed at construction, boxed.
 */
package unnamed;

public final class ConstantFunction implements Mapper {
    public final int value;

    public ConstantFunction(int value) {
        this.value = value;
    }

    @Override // unnamed.Mapper
    public final Object apply(Object input) {
        return Integer.valueOf(this.value);
    }
}
