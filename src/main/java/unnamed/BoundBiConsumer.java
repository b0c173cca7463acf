package unnamed;

/**
 * Each accept is handed, with its target and consumer, to internal.dispatch instead of calling the
 * consumer directly.
 */
public final class BoundBiConsumer implements BiConsumer2
{
    public final Dependency target;

    public final BiConsumer2 consumer;

    public BoundBiConsumer(
            Dependency target,
            BiConsumer2 consumer)
    {
        this.target = target;
        this.consumer = consumer;
    }

    public static BiConsumer2 create(Dependency target, BiConsumer2 consumer)
    {
        return new BoundBiConsumer(target, consumer);
    }

    @Override
    public void accept(Object arg0, Object arg1)
    {
        internal.dispatch(target, consumer, arg0, arg1);
    }
}
