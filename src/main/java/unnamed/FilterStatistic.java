package unnamed;

import owt.base.statistics.StatisticEvent;

/**
 * A camera filter's average cost per frame, reported when the filter is released
 * (FilterObserverImpl).
 */
public class FilterStatistic extends StatisticEvent {
    public static final String TYPE_FILTER = "video_filter";

    public String filterName;
    public long averageCostMs;

    public FilterStatistic() {
        super(TYPE_FILTER);
    }

    @Override
    public String toString() {
        return "FilterStatistic{filterName='" + filterName + "', averageCostMs=" + averageCostMs + '}';
    }
}
