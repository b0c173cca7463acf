/*
 * Wraps user-tracking statistics under the fixed module "UserTrack". register turns sets of
 * dimension and measure names into a DimensionSet and a MeasureSet and registers them for a
 * monitor point. log turns maps of values into value sets and commits them to the same module and
 * point. configure and registerEvent pass straight to register, and track and commitEvent pass
 * straight to log. The rate and count methods forward directly to the statistics artifact, which
 * every call looks up again through statistics().
 */
package unnamed;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.Map;
import java.util.Set;

/**
 * User-tracking statistics by monitor point: registers a point's dimension and measure names and
 * commits values to it, through the Doraemon STATISTICS artifact (module "UserTrack").
 */
public final class UserTrackLogger {
    /**
     * Every register, commit, rate and count call is sent under this one module, so a point is
     * identified by this module together with its point name.
     */
    public static final String MODULE = "UserTrack";

    private UserTrackLogger() {
    }

    /**
     * A null set of names is skipped, which gives an empty dimension or measure set. A point can
     * therefore be registered with only dimensions or only measures.
     */
    public static void register(String point, Set<String> dimensions, Set<String> measures) {
        DimensionSet dimensionSet = DimensionSet.create();
        if (dimensions != null) {
            for (String name : dimensions) {
                dimensionSet.addDimension(name);
            }
        }
        MeasureSet measureSet = MeasureSet.create();
        if (measures != null) {
            for (String name : measures) {
                measureSet.addMeasure(name);
            }
        }
        statistics().register(MODULE, point, dimensionSet, measureSet);
    }

    /**
     * Does exactly what register does.
     */
    public static void configure(String point, Set<String> dimensions, Set<String> measures) {
        register(point, dimensions, measures);
    }

    /**
     * Each map entry becomes one value, added in the order the map iterates. A null map gives an
     * empty value set rather than failing.
     */
    public static void log(String point, Map<String, String> dimensions, Map<String, Double> measures) {
        DimensionValueSet dimensionValues = DimensionValueSet.create();
        if (dimensions != null) {
            for (Map.Entry<String, String> entry : dimensions.entrySet()) {
                dimensionValues.setValue(entry.getKey(), entry.getValue());
            }
        }
        MeasureValueSet measureValues = MeasureValueSet.create();
        if (measures != null) {
            for (Map.Entry<String, Double> entry : measures.entrySet()) {
                measureValues.setValue(entry.getKey(), entry.getValue());
            }
        }
        statistics().commit(MODULE, point, dimensionValues, measureValues);
    }

    /**
     * Does exactly what log does.
     */
    public static void track(String point, Map<String, String> dimensions, Map<String, Double> measures) {
        log(point, dimensions, measures);
    }

    /**
     * Does exactly what register does.
     */
    public static void registerEvent(String point, Set<String> dimensions, Set<String> measures) {
        register(point, dimensions, measures);
    }

    /**
     * Does exactly what log does.
     */
    public static void commitEvent(String point, Map<String, String> dimensions, Map<String, Double> measures) {
        log(point, dimensions, measures);
    }

    /** A rate point's success (SyncLoadReporter's load and downgrade rates). */
    public static void reportSuccess(String point) {
        statistics().commitRateSuccess(MODULE, point);
    }

    /**
     * Unlike reportSuccess, a failure carries an error code and message along with the point.
     */
    public static void reportFailure(String point, String errorCode, String errorMessage) {
        statistics().commitRateFail(MODULE, point, errorCode, errorMessage);
    }

    /**
     * Commits a count with no argument, unlike commitCount below.
     */
    public static void reportCount(String point, double value) {
        statistics().commitCountEvent(MODULE, point, value);
    }

    /** One count under a point and an argument (AppStatusManager's uptime and reconnect counts). */
    public static void commitCount(String point, String arg, double value) {
        statistics().commitCountEvent(MODULE, point, arg, value);
    }

    /**
     * Nothing is cached. Each public method fetches the STATISTICS artifact again and casts it to
     * Statistics.
     */
    private static Statistics statistics() {
        return (Statistics) Doraemon.getArtifact("STATISTICS");
    }
}
