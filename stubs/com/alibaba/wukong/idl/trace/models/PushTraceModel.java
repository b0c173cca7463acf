/*
 * Stand-in for the IM SDK's trace IDL model (com.alibaba.wukong.idl, not served): a pushed request
 * for the client's trace logs, or a command (type 2), as PushTraceHandler and TraceSyncHandler read
 * it.
 */
package com.alibaba.wukong.idl.trace.models;

import java.util.Map;

public class PushTraceModel {
    public Integer type;
    public String cmd;
    public String parameter;
    public Long startTime;
    public Long endTime;
    public Long expireTime;
    public Integer level;
    public String bizType;
    public Map<String, String> callbackParams;
}
