/*
 * Stand-in for the Doraemon SDK's statistics hook: the interface an integrating app implements and
 * hands to CoreStatistic.setStatistic to receive the SDK's monitor points.
 */
package com.alibaba.doraemon.stats;

import java.util.List;
import java.util.Map;

public interface ICoreStatistic {
    void commit(String monitorPoint, String module, Map<String, String> dimensionValues, Map<String, Double> measureValues);

    void register(String monitorPoint, String module, List<String> dimensions, List<String> measures);
}
