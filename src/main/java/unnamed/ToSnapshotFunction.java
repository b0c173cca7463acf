/*
 * Casts each input to CacheKey and returns p82.d of it; other inputs throw.
 */
package unnamed;

public final class ToSnapshotFunction implements Mapper {
    public ToSnapshotFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return p82.d((CacheKey) obj);
    }

    public ToSnapshotFunction(int ignored) {
    }
}
