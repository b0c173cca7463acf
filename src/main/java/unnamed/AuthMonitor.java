package unnamed;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

/**
 * Times the auth layer's calls into the security SDK: each record goes to the Doraemon STATISTICS
 * artifact (module "Auth", the operation as its point) with the calling function and result code
 * (1000 is success) as dimensions and the cost in milliseconds as the measure.
 */
public final class AuthMonitor {
    public static final String MODULE = "Auth";
    private static final AuthMonitor INSTANCE = new AuthMonitor();

    private AuthMonitor() {
    }

    public static AuthMonitor getInstance() {
        return INSTANCE;
    }

    public void record(String function, String operation, int code, long costMillis) {
        DimensionValueSet dimensions = DimensionValueSet.create();
        dimensions.setValue("function", function);
        dimensions.setValue("code", String.valueOf(code));
        MeasureValueSet measures = MeasureValueSet.create();
        measures.setValue("cost", costMillis);
        ((Statistics) Doraemon.getArtifact("STATISTICS")).commit(MODULE, operation, dimensions, measures);
    }
}
