/*
 * Shared stateless mapper that turns a long into whatever LongValueFactory.create builds;
 * getInstance hands out the single INSTANCE.
 */
package unnamed;

public final class LongValueFunction implements LongValueMapper {
    public static final LongValueFunction INSTANCE = new LongValueFunction(0);

    public LongValueFunction() {
    }

    public static LongValueMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public Object compute(long value) {
        return LongValueFactory.create(value);
    }

    public LongValueFunction(int unused) {
    }
}
