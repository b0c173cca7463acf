/*
 * Adapts a predicate and a bi-consumer into one BiConsumer: each accept call passes both
 * arguments, together with the stored predicate and consumer, to ArrayOps.dispatch.
 */
package unnamed;

public final class BoundBiConsumer implements java.util.function.BiConsumer
{
    public final java.util.function.Predicate target;

    public final java.util.function.BiConsumer consumer;

    public BoundBiConsumer(
            java.util.function.Predicate target,
            java.util.function.BiConsumer consumer)
    {
        this.target = target;
        this.consumer = consumer;
    }

    public static java.util.function.BiConsumer create(java.util.function.Predicate target, java.util.function.BiConsumer consumer)
    {
        return new BoundBiConsumer(target, consumer);
    }

    @Override
    public void accept(Object arg0, Object arg1)
    {
        ArrayOps.dispatch(target, consumer, arg0, arg1);
    }
}
