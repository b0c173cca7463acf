/*
 * Stand-in for the IM SDK's log IDL model UploadModel (Alibaba's wukong SDK, not served): an
 * uploaded log file that the client reports to the log service (its media id, when, the
 * callback's parameters and type, whether it is zipped).
 */
package com.alibaba.wukong.idl.log.models;

import java.util.Map;

public class UploadModel {
    public String mediaId;
    public Long timestamp;
    public Map<String, String> callbackParams;
    public Integer callbackType;
    public Integer zip;
}
