/*
 * Supplies one shared, stateless BiConsumer that appends its second argument, cast to
 * CharSequence, to its first, which must be a StringJoiner.
 */
package unnamed;

public final class AccumulatorUpdater implements java.util.function.BiConsumer {
    public static final AccumulatorUpdater INSTANCE = new AccumulatorUpdater();
    public static java.util.function.BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object left, Object right) {
        ((java.util.StringJoiner) left).add((CharSequence) right);
    }

}
