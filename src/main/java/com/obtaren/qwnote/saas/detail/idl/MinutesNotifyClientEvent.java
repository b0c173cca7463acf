package com.obtaren.qwnote.saas.detail.idl;

import java.util.Map;

import unnamed.jn6;
import unnamed.l54;

/**
 * decode fills each field by the number in its annotation, so the switch cases and annotation
 * numbers must stay in step.
 */
public class MinutesNotifyClientEvent implements jn6 {
    @l54(1)
    public String nameSpace;
    @l54(2)
    public String eventName;
    @l54(3)
    public Long taskId;
    @l54(4)
    public Long creator;
    @l54(5)
    public String uuid;
    @l54(6)
    public Integer bizType;
    @l54(7)
    public String data;
    @l54(8)
    public Map<String, String> extend;

    public MinutesNotifyClientEvent() {
    }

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
