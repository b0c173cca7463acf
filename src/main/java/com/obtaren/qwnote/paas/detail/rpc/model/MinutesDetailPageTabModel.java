/*
 * One tab of the minutes detail page: an id, a display name and a URL, each set from its own field
 * number.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesDetailPageTabModel implements ProtoMessage {
    /**
     * ListMinutesDetailPageTabResponseModel.defaultSelectTabId refers to a tab by this id.
     */
    @ProtoField(1)
    public String tabId;

    @ProtoField(2)
    public String tabName;

    @ProtoField(3)
    public String tabUrl;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.tabId = (String) value;
                break;
            case 2:
                this.tabName = (String) value;
                break;
            case 3:
                this.tabUrl = (String) value;
                break;
        }
    }
}
