/*
 * Carries a share-scope change for one resource. It holds the resource key of
 * MinutesResourceRequest, then a scope, a role with its sub-resource ids, recommend and search
 * flags, an expiry as a timestamp and as a day count, an org open scope, and password settings.
 * decode assigns one field per call by @ProtoField number and does not relate the fields, so for
 * example expireAt and expireDays may both be set or both be null.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesSaveShareScopeRequest implements ProtoMessage {
    @ProtoField(1)
    public String resourceId;

    @ProtoField(2)
    public Integer resourceType;

    @ProtoField(3)
    public Integer bizType;

    @ProtoField(4)
    public String corpId;

    @ProtoField(5)
    public Integer scope;

    @ProtoField(6)
    public String roleCode;

    /**
     * roleSubResourceIds is stored through a raw List cast, so its String element type is not
     * checked when it is assigned.
     */
    @ProtoField(7)
    public List<String> roleSubResourceIds;

    @ProtoField(8)
    public Boolean canRecommend;

    @ProtoField(9)
    public Boolean canSearch;

    /**
     * expireAt is a Long and expireDays is an Integer, and each cast needs exactly that boxed
     * type, so swapping the two throws ClassCastException.
     */
    @ProtoField(10)
    public Long expireAt;

    @ProtoField(11)
    public Integer expireDays;

    @ProtoField(12)
    public Integer orgOpenScope;

    @ProtoField(13)
    public String password;

    @ProtoField(14)
    public Boolean requirePassword;

    @Override
    public void decode(int fieldNumber, Object value) {
        // scope and roleCode sit four numbers higher than in MinutesShareScopeV2VO, and
        // canRecommend through requirePassword sit five higher, because roleSubResourceIds takes
        // number 7; for example password is 8 there and 13 here.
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
                this.scope = (Integer) value;
                break;
            case 6:
                this.roleCode = (String) value;
                break;
            case 7:
                this.roleSubResourceIds = (List) value;
                break;
            case 8:
                this.canRecommend = (Boolean) value;
                break;
            case 9:
                this.canSearch = (Boolean) value;
                break;
            case 10:
                this.expireAt = (Long) value;
                break;
            case 11:
                this.expireDays = (Integer) value;
                break;
            case 12:
                this.orgOpenScope = (Integer) value;
                break;
            case 13:
                this.password = (String) value;
                break;
            case 14:
                this.requirePassword = (Boolean) value;
                break;
        }
    }
}
