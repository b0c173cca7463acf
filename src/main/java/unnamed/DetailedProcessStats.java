package unnamed;

/**
 * Re-declares the SampledStats methods without changing them; getElapsed is the only member this
 * interface adds.
 */
public interface DetailedProcessStats extends SampledStats {
    @Override
    long getValue(int index);

    @Override
    void refresh();

    long getElapsed();

    @Override
    long getValueDelta(int index);

    @Override
    long getTotal();

    @Override
    boolean hasValue(int index);

    @Override
    long getStartTime();

    @Override
    long getEndTime();

    @Override
    int getCount();

    @Override
    long getPeak();

    @Override
    long getBaseline();

    @Override
    boolean isValid();

    @Override
    long getTimestamp();

    @Override
    boolean isActive();
}
