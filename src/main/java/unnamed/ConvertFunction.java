package unnamed;

/**
 * Maps each CacheItem to its ItemSnapshot rank; other inputs throw ClassCastException.
 */
public final class ConvertFunction implements Mapper {
    public ConvertFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return ItemSnapshot.getRank((CacheItem) obj);
    }

    public ConvertFunction(int unused) {
    }
}
