package unnamed;

@ElementsNonnull
@CrossCompatible(emulated = true)
public abstract class FixedCapacityCollection<E> extends com.google.common.collect.g0<E> {
    /**
     * Both constructors build the base with capacity 0.
     */
    public FixedCapacityCollection() {
        super(0);
    }

    // The argument is ignored; the base is always created with 0.
    public FixedCapacityCollection(int i) {
        super(0);
    }
}
