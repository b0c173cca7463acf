/*
 * Stand-in for the Doraemon SDK's user-tracking listener (not served): told of each event that
 * DoraemonUT sends.
 */
package com.alibaba.doraemon.statistics;

import java.util.Map;

public interface UtEventListener {
    void onEnterPage(Object page, String pageName, Map<String, String> properties);

    void onLeavePage(Object page, String pageName, Map<String, String> properties);

    void onExposureManual(String pageName, String arg1, String arg2, String arg3, Map<String, String> properties);

    void onItemClicked(String pageName, String ctrlName, Map<String, String> properties);

    void onCtrlClicked(String pageName, String ctrlName, Map<String, String> properties);

    void onCtrlClickedWithBtn(String ctrlName, Map<String, String> properties);
}
