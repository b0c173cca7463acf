/*
 * Holds the tabs of the minutes detail page and the id of the tab to select first. decode sets
 * them from fields 1 and 2.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class ListMinutesDetailPageTabResponseModel implements ProtoMessage {
    @ProtoField(1)
    public String defaultSelectTabId;

    @ProtoField(2)
    public List<MinutesDetailPageTabModel> tabInfoList;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                // Nothing here checks that this id matches a tabId in tabInfoList.
                this.defaultSelectTabId = (String) value;
                break;
            case 2:
                this.tabInfoList = (List) value;
                break;
        }
    }
}
