/*
 * Stand-in for the Doraemon SDK's custom-args hook (not served): extra args for an event type.
 */
package com.alibaba.doraemon.statistics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public interface UtEventCustomArgsFetcher {
    /** One of "custom", "exposureManual", "loginFail", "itemClick", "ctrlClick", "ctrlClickBtn". */
    @Retention(RetentionPolicy.SOURCE)
    @interface UtEventType {
    }

    Map<String, String> getCustomArgs(@UtEventType String eventType);
}
