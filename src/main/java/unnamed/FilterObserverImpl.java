/*
 * Times filter runs between start and stop callbacks. On release it logs the run count and costs
 * and emits a FilterStatistic with the average cost. A start while running and a stop while idle
 * are ignored, so only matched pairs are counted.
 */
package unnamed;

import owt.base.log.OwtLog;
import owt.base.statistics.McsStatistic;

/**
 * Measures how long a filter runs and reports the average cost on release.
 */
public class FilterObserverImpl implements TextureFilter.FilterListener {

    public static final String TAG = "FilterObserverImpl";
    public long startTimeMs;
    public long count;
    public long totalCostMs;
    public boolean running;

    @Override
    public void onFilterStart(String filterName) {
        if (running) {
            return;
        }
        running = true;
        startTimeMs = System.currentTimeMillis();
    }

    @Override
    public void onFilterStop(String filterName) {
        if (!running) {
            return;
        }
        running = false;
        count++;
        totalCostMs += (System.currentTimeMillis() - startTimeMs);
    }

    @Override
    public void onRelease(String filterName) {
        // Nothing is reported mid-run or when no measurable time was spent. The average uses
        // integer division, so 3 runs totalling 10 ms report 3 ms. The counters keep their totals
        // after reporting.
        if (!running && count > 0 && totalCostMs > 0) {
            OwtLog.i(TAG, String.format("filter(%s) total count %s, total cost, %s, average cost %s", filterName, Long.valueOf(count), Long.valueOf(totalCostMs), Long.valueOf(totalCostMs / count)));
            FilterStatistic filterStatistic = new FilterStatistic();
            filterStatistic.filterName = filterName;
            filterStatistic.averageCostMs = totalCostMs / count;
            McsStatistic.onEvent(filterStatistic);
        }
    }

}
