package unnamed;

/**
 * Every apply call returns the same int, boxed as an Integer.
 */
public final class ConstantMapper implements Mapper {

    public final int value;

    public ConstantMapper(int value) {
        this.value = value;
    }

    // Ignores the input and always yields the fixed value.
    @Override
    public final Object apply(Object input) {
        return value;
    }
}
