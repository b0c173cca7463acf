package unnamed;

/**
 * A series of sampled values: each index holds one sample, with its change since the
 * last refresh; the series knows its time span, peak, baseline and total.
 */
public interface SampledStats {
    long getValue(int index);

    void refresh();

    long getValueDelta(int index);

    long getTotal();

    boolean hasValue(int index);

    long getStartTime();

    long getEndTime();

    int getCount();

    long getPeak();

    long getBaseline();

    boolean isValid();

    long getTimestamp();

    boolean isActive();
}
