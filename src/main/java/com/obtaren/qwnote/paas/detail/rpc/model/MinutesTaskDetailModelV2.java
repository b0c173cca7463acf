/*
 * Bundles a PortalTaskModel, a context string and a tab list response, each stored by decode under
 * its @ProtoField number.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesTaskDetailModelV2 implements ProtoMessage {
    @ProtoField(1)
    public PortalTaskModel data;

    @ProtoField(2)
    public String context;

    @ProtoField(3)
    public ListMinutesDetailPageTabResponseModel tabList;

    @Override
    public void decode(int fieldNumber, Object value) {
        // The task data and the tab list must arrive as decoded objects of exactly these classes,
        // and any other type throws ClassCastException.
        switch (fieldNumber) {
            case 1:
                this.data = (PortalTaskModel) value;
                break;
            case 2:
                this.context = (String) value;
                break;
            case 3:
                this.tabList = (ListMinutesDetailPageTabResponseModel) value;
                break;
        }
    }
}
