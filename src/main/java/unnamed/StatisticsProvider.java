/*
 * Forwards count, rate, registration and commit calls to whichever statistics artifact is
 * registered at call time. Each call looks the artifact up again instead of caching it, so one
 * registered later is picked up, and calls made before then are dropped silently.
 */
package unnamed;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

/**
 * The base layers' statistics calls, handed to the Doraemon "STATISTICS" artifact; nothing is
 * recorded while no artifact is there.
 */
public final class StatisticsProvider {
    /**
     * The class keeps no fields, so this one instance serves all callers.
     */
    private static final StatisticsProvider INSTANCE = new StatisticsProvider();

    private StatisticsProvider() {
    }

    public static StatisticsProvider get() {
        return INSTANCE;
    }

    private static Statistics statistics() {
        Object artifact = Doraemon.getArtifact("STATISTICS");
        // A missing artifact and one of another type both give null, which every caller treats as
        // a reason to skip the call.
        return artifact instanceof Statistics ? (Statistics) artifact : null;
    }

    public void commitCountEvent(String module, String monitorPoint, double value) {
        Statistics statistics = statistics();
        if (statistics != null) {
            statistics.commitCountEvent(module, monitorPoint, value);
        }
    }

    /**
     * Success and failure of one point are separate calls, both sent under the same module and
     * monitor point.
     */
    public void commitRateSuccess(String module, String monitorPoint) {
        Statistics statistics = statistics();
        if (statistics != null) {
            statistics.commitRateSuccess(module, monitorPoint);
        }
    }

    public void commitRateFail(String module, String monitorPoint, String errorCode, String errorMessage) {
        Statistics statistics = statistics();
        if (statistics != null) {
            statistics.commitRateFail(module, monitorPoint, errorCode, errorMessage);
        }
    }

    /** Registers a monitor point that has one measure and no dimensions. */
    public void registerMeasure(String module, String monitorPoint, String measure) {
        Statistics statistics = statistics();
        if (statistics != null) {
            // Null dimensions register the point with none; the measure set is built fresh on each
            // call.
            statistics.register(module, monitorPoint, null, MeasureSet.create().addMeasure(measure));
        }
    }

    public void commit(String module, String monitorPoint, DimensionValueSet dimensions, MeasureValueSet measures) {
        Statistics statistics = statistics();
        if (statistics != null) {
            statistics.commit(module, monitorPoint, dimensions, measures);
        }
    }
}
