/*
 * Reports which values early configuration lookups returned, as sampled statistics events that
 * carry dimensions only. Class initialization registers the event schema once through the
 * statistics artifact. Each per-source track method turns null arguments into empty strings and
 * forwards to commitEvent tagged with its source name. commitEvent keeps about one call in a
 * hundred, reduces the result to a short label and type code, and submits it. A missing statistics
 * artifact makes both registration and commits do nothing.
 */
package unnamed;

import kotlin.random.RandomKt;

import kotlin.random.Random;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;

/**
 * Desc: 早期配置使用统计
 */
public final class EarlyConfigTracker {
    /**
     * Event and dimension names shared by registration and commit; changing a value changes the
     * reported schema.
     */
    public static final String EARLY_CONFIG = "earlyConfig";
    public static final String EARLY_RESULT = "earlyResult";
    public static final String EARLY_MODULE = "earlyModule";
    public static final String EARLY_KEY = "earlyKey";
    public static final String EARLY_VALUE = "earlyValue";
    public static final String EARLY_TYPE = "earlyType";
    public static final String HAS_ORG_ID = "hasOrgId";
    public static final String EARLY_CONFIG_TYPE = "earlyConfigType";
    public static final String EQUAL_DEFAULT = "equal_default";
    public static final String TRACK_VERSION = "track_version";

    public static final int TYPE_BOOLEAN = 0;
    public static final int TYPE_STRING = 1;
    public static final int TYPE_UNKNOWN = 2;

    public static final String LEMON_MODULE = "lemon";
    public static final String SWITCH_MODULE = "switch";
    public static final String CLOUD_SETTING_MODULE = "cloudSetting";
    public static final String CONFIG_DATA_MODULE = "configData";
    public static final String FAST_CONFIG_MODULE = "fastConfig";

    public static final EarlyConfigTracker INSTANCE = new EarlyConfigTracker(0);

    /**
     * 1% 采样
     */
    public static final Random SAMPLER = RandomKt.Random(System.currentTimeMillis());

    static {
        // Runs once when the class initializes, after INSTANCE and SAMPLER are assigned, so the
        // schema is registered before any commit through this class.
        INSTANCE.registerStatistics();
    }

    public EarlyConfigTracker() {
    }

    public final boolean isSampled() {
        // nextInt(100) yields 0..99 uniformly and only 10 passes, giving the 1% rate; any single
        // value in that range would give the same rate.
        return SAMPLER.nextInt(100) == 10;
    }

    public final void registerStatistics() {
        Object artifact = Doraemon.getArtifact("STATISTICS");
        Statistics statistics = artifact instanceof Statistics ? (Statistics) artifact : null;
        if (statistics != null) {
            // Any Throwable from building or registering the schema is swallowed, leaving the
            // event unregistered instead of failing class initialization.
            try {
                // The measure set stays empty, so events carry only dimensions.
                MeasureSet measureSet = MeasureSet.create();
                DimensionSet dimensionSet = DimensionSet.create();
                dimensionSet.addDimension(EARLY_MODULE);
                dimensionSet.addDimension(EARLY_KEY);
                dimensionSet.addDimension(EARLY_VALUE);
                dimensionSet.addDimension(EARLY_TYPE);
                dimensionSet.addDimension(HAS_ORG_ID);
                dimensionSet.addDimension(EARLY_CONFIG_TYPE);
                dimensionSet.addDimension(EQUAL_DEFAULT);
                dimensionSet.addDimension(TRACK_VERSION);
                statistics.register(EARLY_CONFIG, EARLY_RESULT, dimensionSet, measureSet);
            } catch (Throwable e) {
            }
        }
    }

    public final void commitEvent(String module, String key, Object result, Object defaultValue,
                                  Long orgId, String configPlatform) {
        // Sampling is checked first, so the dropped 99% of calls never look up the artifact.
        if (isSampled()) {
            Object artifact = Doraemon.getArtifact("STATISTICS");
            Statistics statistics = artifact instanceof Statistics ? (Statistics) artifact : null;
            if (statistics != null) {
                DimensionValueSet dimensionValueSet = DimensionValueSet.create();
                dimensionValueSet.setValue(EARLY_MODULE, module);
                dimensionValueSet.setValue(EARLY_KEY, key);
                String tempVal;
                int tempType;
                if (result instanceof String) {
                    String resultStr = (String) result;
                    // Strings longer than 15 characters are sent only as their hashCode, so a
                    // 20-character value becomes the prefix hash: followed by that number.
                    if (resultStr.length() > 15) {
                        tempVal = "hash:" + resultStr.hashCode();
                    } else if (StringUtils6.isBlank(resultStr)) {
                        tempVal = "blank";
                    } else {
                        tempVal = resultStr;
                    }
                    tempType = TYPE_STRING;
                } else if (result instanceof Boolean) {
                    tempVal = String.valueOf((Boolean) result);
                    tempType = TYPE_BOOLEAN;
                } else {
                    tempVal = "unknown";
                    tempType = TYPE_UNKNOWN;
                }
                // Null-safe equality; the flag is set only on a match, and otherwise the
                // equal_default dimension is left unset rather than false.
                if (Intrinsics.areEqual(result, defaultValue)) {
                    dimensionValueSet.setValue(EQUAL_DEFAULT, "true");
                }
                dimensionValueSet.setValue(EARLY_VALUE, tempVal);
                dimensionValueSet.setValue(EARLY_TYPE, String.valueOf(tempType));
                dimensionValueSet.setValue(HAS_ORG_ID, String.valueOf(orgId != null));
                dimensionValueSet.setValue(EARLY_CONFIG_TYPE, configPlatform);
                MeasureValueSet measureValueSet = MeasureValueSet.create();
                try {
                    statistics.commit(EARLY_CONFIG, EARLY_RESULT, dimensionValueSet, measureValueSet);
                } catch (Exception e) {
                    // Exceptions from commit are printed and dropped; only registration catches
                    // every Throwable.
                    e.printStackTrace();
                }
            }
        }
    }

    public void trackLemon(@Nullable String module, @Nullable String key, @Nullable Object result,
                           @Nullable Object defaultValue, @Nullable Long orgId) {
        // A null result and a null default both become empty strings, so they compare equal and
        // the event gets equal_default; a null result is also reported with the string type code.
        commitEvent(module == null ? "" : module, key == null ? "" : key, result == null ? "" : result,
                defaultValue == null ? "" : defaultValue, orgId, LEMON_MODULE);
    }

    public void trackSwitch(@Nullable String module, @Nullable String key, @Nullable Object result,
                            @Nullable Object defaultValue, @Nullable Long orgId) {
        commitEvent(module == null ? "" : module, key == null ? "" : key, result == null ? "" : result,
                defaultValue == null ? "" : defaultValue, orgId, SWITCH_MODULE);
    }

    public void trackCloudSetting(@Nullable String module, @Nullable String key, @Nullable Object result,
                                  @Nullable Object defaultValue, @Nullable Long orgId) {
        commitEvent(module == null ? "" : module, key == null ? "" : key, result == null ? "" : result,
                defaultValue == null ? "" : defaultValue, orgId, CLOUD_SETTING_MODULE);
    }

    public void trackConfigData(@Nullable String module, @Nullable String key, @Nullable Object result,
                                @Nullable Object defaultValue, @Nullable Long orgId) {
        commitEvent(module == null ? "" : module, key == null ? "" : key, result == null ? "" : result,
                defaultValue == null ? "" : defaultValue, orgId, CONFIG_DATA_MODULE);
    }

    public void trackFastConfig(@Nullable String module, @Nullable String key, @Nullable Object result,
                                @Nullable Object defaultValue, @Nullable Long orgId) {
        commitEvent(module == null ? "" : module, key == null ? "" : key, result == null ? "" : result,
                defaultValue == null ? "" : defaultValue, orgId, FAST_CONFIG_MODULE);
    }

    public EarlyConfigTracker(int unused) {
    }
}
