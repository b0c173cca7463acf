/*
 * Maps each input, cast to HandlerFactory, into a new ValueWrapper.
 */
package unnamed;

public final class ValueMapper implements MapFunction {
    public ValueMapper() {}

    @Override
    public final Object apply(Object it) {
        return new ValueWrapper((HandlerFactory) it);
    }

    public ValueMapper(int i) {}
}
