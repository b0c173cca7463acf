/*
 * Reply message decoded field by field: the next-page offset, the hasMore flag and the page's item
 * list each come from their own field number.
 */
package com.obtaren.qwnote.paas.search.idl;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** searchA1Minutes reply: the matching minutes of the page, the next offset and whether more exist. */
public final class SearchA1MinutesRspModel implements ProtoMessage {

    @ProtoField(value = 1)
    public String offset;

    @ProtoField(value = 2)
    public Boolean hasMore;

    @ProtoField(value = 3)
    public List<PortalTaskModel> itemList;

    @Override
    public void decode(int index, Object value) {
        // Unknown field numbers fall through the switch and are dropped; a field that never
        // arrives leaves its member null.
        switch (index) {
            case 1:
                this.offset = (String) value;
                break;
            case 2:
                this.hasMore = (Boolean) value;
                break;
            case 3:
                this.itemList = (List) value;
                break;
        }
    }
}
