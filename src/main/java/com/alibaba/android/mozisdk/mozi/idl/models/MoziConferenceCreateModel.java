/*
 * Carries a conference-creation request's ten numbered fields, set one at a time through decode,
 * which casts each value to its field's type and ignores numbers outside 1 to 10. Fields start
 * null and stay null unless decode receives their number.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import java.util.Map;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziConferenceCreateModel implements ProtoMessage {
    /**
     * Typed List<Object>, so any element type is accepted both at decode and on read; consumers
     * must check the elements themselves.
     */
    @ProtoField(1)
    public List<Object> calleeList;
    @ProtoField(2)
    public String callerNick;
    @ProtoField(3)
    public String title;
    @ProtoField(4)
    public String confType;
    @ProtoField(5)
    public String bizType;
    @ProtoField(6)
    public String conversationId;
    @ProtoField(7)
    public Long startTime;
    @ProtoField(8)
    public Map<String,String> extInfo;
    @ProtoField(9)
    public Map<String,String> licenseMap;
    @ProtoField(10)
    public String lockStatus;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.calleeList = (List) value;
                return;
            case 2:
                this.callerNick = (String) value;
                return;
            case 3:
                this.title = (String) value;
                return;
            case 4:
                this.confType = (String) value;
                return;
            case 5:
                this.bizType = (String) value;
                return;
            case 6:
                this.conversationId = (String) value;
                return;
            case 7:
                this.startTime = (Long) value;
                return;
            case 8:
                // This generic cast is unchecked at run time. Only the Map type is verified, not
                // the String keys and values, so a wrong entry surfaces later when it is read.
                this.extInfo = (Map<String, String>) value;
                return;
            case 9:
                this.licenseMap = (Map<String, String>) value;
                return;
            case 10:
                this.lockStatus = (String) value;
                return;
            default:
                return;
        }
    }
}
