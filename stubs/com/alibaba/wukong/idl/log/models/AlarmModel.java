/*
 * Stand-in for the IM SDK's log IDL model AlarmModel (Alibaba's wukong SDK, not served): an alarm
 * that the client reports (the module, its reason fields and the subtype).
 */
package com.alibaba.wukong.idl.log.models;

import java.util.Map;

public class AlarmModel {
    public String moduleName;
    public Map<String, String> reason;
    public Integer subtype;
    public String subtypeDesc;
    /** When the client sent the alarm (AlarmReporter2 stamps it). */
    public Long localDate;
}
