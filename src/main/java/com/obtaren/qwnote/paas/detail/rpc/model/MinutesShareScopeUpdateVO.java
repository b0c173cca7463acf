/*
 * Holds one share-scope option made of a scope, a default role code and default selected
 * sub-resource ids, and serves as the element type of MinutesShareScopeV2VO.updateOptions.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesShareScopeUpdateVO implements ProtoMessage {
    @ProtoField(1)
    public Integer scope;

    @ProtoField(2)
    public String defaultRoleCode;

    @ProtoField(3)
    public List<String> defaultSelectedSubResourceIds;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.scope = (Integer) value;
                break;
            case 2:
                this.defaultRoleCode = (String) value;
                break;
            case 3:
                // The raw List cast leaves the String element type unchecked.
                this.defaultSelectedSubResourceIds = (List) value;
                break;
        }
    }
}
