/*
 * Holds one client notification event as a message whose fields are set one at a time by decode.
 * decode uses the number in each field's @ProtoField annotation as its index, and fields stay null
 * until they are decoded.
 */
package com.obtaren.qwnote.saas.detail.idl;

import java.util.Map;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public class MinutesNotifyClientEvent implements ProtoMessage {
    @ProtoField(1)
    public String nameSpace;
    @ProtoField(2)
    public String eventName;
    @ProtoField(3)
    public Long taskId;
    @ProtoField(4)
    public Long creator;
    @ProtoField(5)
    public String uuid;
    @ProtoField(6)
    public Integer bizType;
    @ProtoField(7)
    public String data;
    @ProtoField(8)
    public Map<String, String> extend;

    public MinutesNotifyClientEvent() {
    }

    /**
     * Unknown indexes are ignored, and a value of the wrong type throws ClassCastException. The
     * extend map is stored without a type check, so its entries are only typed when they are read.
     */
    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.nameSpace = (String)value;
                break;
            case 2:
                this.eventName = (String)value;
                break;
            case 3:
                this.taskId = (Long)value;
                break;
            case 4:
                this.creator = (Long)value;
                break;
            case 5:
                this.uuid = (String)value;
                break;
            case 6:
                this.bizType = (Integer)value;
                break;
            case 7:
                this.data = (String)value;
                break;
            case 8:
                this.extend = (Map)value;
        }

    }
}
