/*
 * Sends a statistics event through StatisticUtils.commit after copying fixLeakEnabled into
 * StatisticUtils.sFixLeak, so each commit sees the current setting.
 */
package unnamed;

import java.util.Map;

import owt.base.utils.StatisticUtils;

/**
 * 统计上报工具类
 */
public class StatisticsReporter {
    /**
     * 上报前写入 StatisticUtils.sFixLeak 的开关
     */
    public static boolean fixLeakEnabled = true;

    public static void reportStatistics(String category, String action, Map<String, String> dimensionValues, Map<String, Double> statValues) {
        StatisticUtils.sFixLeak = fixLeakEnabled;
        StatisticUtils.commit(category, action, dimensionValues, statValues);
    }
}
