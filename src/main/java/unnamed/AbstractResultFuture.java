package unnamed;

@Annotations4
@EmulatedCompatible(emulated = true)
@Annotations3
public abstract class AbstractResultFuture<V> extends FutureHolder<V> {
    /**
     * Declares nothing beyond what FutureHolder provides.
     */
    public AbstractResultFuture() {
    }
}
