/*
 * Message model holding environment, version, OS, user, organization, host and requirement values,
 * each filled by decode from field numbers 1 to 12. Unset fields stay null, and unknown numbers
 * are ignored.
 */
package com.selrovel.protocol.schedule.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class AladdinModule implements ProtoMessage {

    public AladdinModule() {
    }

    @ProtoField(1)
    public String env;

    @ProtoField(2)
    public Long ver;

    @ProtoField(3)
    public String sdkver;

    @ProtoField(4)
    public Integer dver;

    @ProtoField(5)
    public String os;

    @ProtoField(6)
    public String uid;

    @ProtoField(7)
    public Long orgId;

    /**
     * The Boolean flags here and below use wrapper types, so null means the field was never
     * decoded, which is distinct from false.
     */
    @ProtoField(8)
    public Boolean requireSlave;

    @ProtoField(9)
    public Boolean requireIpv6;

    @ProtoField(10)
    public String host;

    @ProtoField(11)
    public String hosts;

    @ProtoField(12)
    public Boolean requireOperator;

    @Override
    public void decode(int field, Object value) {
        // Each value is cast to its field's type, and a mismatched type throws ClassCastException.
        switch (field) {
            case 1:
                this.env = (String) value;
                break;
            case 2:
                this.ver = (Long) value;
                break;
            case 3:
                this.sdkver = (String) value;
                break;
            case 4:
                this.dver = (Integer) value;
                break;
            case 5:
                this.os = (String) value;
                break;
            case 6:
                this.uid = (String) value;
                break;
            case 7:
                this.orgId = (Long) value;
                break;
            case 8:
                this.requireSlave = (Boolean) value;
                break;
            case 9:
                this.requireIpv6 = (Boolean) value;
                break;
            case 10:
                this.host = (String) value;
                break;
            case 11:
                this.hosts = (String) value;
                break;
            // Case 12 reaches default without its own break. Default only breaks, so the outcome
            // matches the other cases.
            case 12:
                this.requireOperator = (Boolean) value;
            default:
                break;
        }
    }
}
