/*
 * Stand-in for the Doraemon SDK's user-tracking interceptor (not served): true consumes the event.
 */
package com.alibaba.doraemon.statistics;

import java.util.Map;

public interface UtEventInterceptListener {
    boolean onExposureManual(String pageName, String arg1, String arg2, String arg3, Map<String, String> properties);

    boolean onItemClicked(String pageName, String ctrlName, Map<String, String> properties);

    boolean onCtrlClicked(String pageName, String ctrlName, Map<String, String> properties);

    boolean onCtrlClickedWithBtn(String pageName, String ctrlName, Map<String, String> properties);
}
