/*
 * Identifies a resource by id, resource type, business type, corp id and scene code, along with an
 * onlineEdit flag, and decode sets each field from the value given for its @ProtoField number.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesResourceRequest implements ProtoMessage {
    @ProtoField(1)
    public String resourceId;

    /**
     * Numbers 1 to 4 use the same fields and types as in MinutesSaveShareScopeRequest: resourceId,
     * resourceType, bizType and corpId.
     */
    @ProtoField(2)
    public Integer resourceType;

    @ProtoField(3)
    public Integer bizType;

    @ProtoField(4)
    public String corpId;

    @ProtoField(5)
    public Integer sceneCode;

    @ProtoField(6)
    public Boolean onlineEdit;

    @Override
    public void decode(int fieldNumber, Object value) {
        // Numbers above 6 are ignored, and the Integer and Boolean casts reject values of other
        // boxed types.
        switch (fieldNumber) {
            case 1:
                this.resourceId = (String) value;
                break;
            case 2:
                this.resourceType = (Integer) value;
                break;
            case 3:
                this.bizType = (Integer) value;
                break;
            case 4:
                this.corpId = (String) value;
                break;
            case 5:
                this.sceneCode = (Integer) value;
                break;
            case 6:
                this.onlineEdit = (Boolean) value;
                break;
        }
    }
}
