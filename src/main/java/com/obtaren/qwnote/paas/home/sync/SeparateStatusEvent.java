/*
 * Carries one status event about a minutes task: a namespace, an event name, the task id, creator,
 * uuid, video url, business type and a String map of extra values. decode assigns each of the
 * eight fields by its number and ignores any other number. Every field is boxed or a reference, so
 * unset ones stay null.
 */
package com.obtaren.qwnote.paas.home.sync;

import java.util.Map;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public class SeparateStatusEvent implements ProtoMessage  {

    @ProtoField(value = 1)
    public String nameSpace;

    @ProtoField(value = 2)
    public String eventName;

    @ProtoField(value = 3)
    public Long taskId;

    @ProtoField(value = 4)
    public Long creator;

    @ProtoField(value = 5)
    public String uuid;

    @ProtoField(value = 6)
    public String videoUrl;

    @ProtoField(value = 7)
    public Integer bizType;

    /**
     * Holds the decoded Map object itself through a raw cast, so its key and value types are not
     * checked here.
     */
    @ProtoField(value = 8)
    public Map<String, String> extend;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.nameSpace = (String) value;
                break;
            case 2:
                this.eventName = (String) value;
                break;
            case 3:
                this.taskId = (Long) value;
                break;
            case 4:
                this.creator = (Long) value;
                break;
            case 5:
                this.uuid = (String) value;
                break;
            case 6:
                this.videoUrl = (String) value;
                break;
            case 7:
                this.bizType = (Integer) value;
                break;
            case 8:
                this.extend = (Map) value;
                break;
        }
    }
}
