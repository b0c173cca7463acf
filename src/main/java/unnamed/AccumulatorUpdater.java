package unnamed;

public final class AccumulatorUpdater implements BiConsumer2 {
    public static final AccumulatorUpdater INSTANCE = new AccumulatorUpdater();
    public static BiConsumer2 getInstance() {
        return INSTANCE;
    }

    /**
     * left must be an ArrayOps.Consumer; right is added to it and nothing is returned.
     */
    @Override
    public void accept(Object left, Object right) {
        ((ArrayOps.Consumer)left).add(right);
    }

}
