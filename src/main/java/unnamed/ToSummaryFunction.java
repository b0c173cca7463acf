package unnamed;

public final class ToSummaryFunction implements Mapper {
    public ToSummaryFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return CueRangeTracker.getDurationUs((CacheKey) obj);
    }

    public ToSummaryFunction(int ignored) {
    }
}
