/*
 * Describes a share scope's settings: scope, role, recommend and search flags, an expiry as a
 * timestamp and as a day count, an org open scope, password fields and a list of update options.
 * decode sets one field per call from the value for its @ProtoField number and ignores any other
 * number.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesShareScopeV2VO implements ProtoMessage {
    @ProtoField(1)
    public Integer scope;

    @ProtoField(2)
    public String roleCode;

    @ProtoField(3)
    public Boolean canRecommend;

    @ProtoField(4)
    public Boolean canSearch;

    @ProtoField(5)
    public Long expireAt;

    @ProtoField(6)
    public Integer expireDays;

    @ProtoField(7)
    public Integer orgOpenScope;

    @ProtoField(8)
    public String password;

    @ProtoField(9)
    public Boolean requirePassword;

    /**
     * Each MinutesShareScopeUpdateVO in this list carries its own scope and default role code,
     * kept separate from the scope and roleCode above.
     */
    @ProtoField(10)
    public List<MinutesShareScopeUpdateVO> updateOptions;

    @Override
    public void decode(int fieldNumber, Object value) {
        // Every cast accepts null and clears its field, so a later call can reset a field that was
        // already set.
        switch (fieldNumber) {
            case 1:
                this.scope = (Integer) value;
                break;
            case 2:
                this.roleCode = (String) value;
                break;
            case 3:
                this.canRecommend = (Boolean) value;
                break;
            case 4:
                this.canSearch = (Boolean) value;
                break;
            case 5:
                this.expireAt = (Long) value;
                break;
            case 6:
                this.expireDays = (Integer) value;
                break;
            case 7:
                this.orgOpenScope = (Integer) value;
                break;
            case 8:
                this.password = (String) value;
                break;
            case 9:
                this.requirePassword = (Boolean) value;
                break;
            case 10:
                this.updateOptions = (List) value;
                break;
        }
    }
}
