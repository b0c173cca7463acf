/*
 * Response model for a page of collected minutes: a String offset, a hasMore flag and
 * PortalTaskModel items. These are the same first three fields as the home list response, without
 * its two display flags.
 */
package com.obtaren.qwnote.paas.home.rpc.model;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

// 已收藏纪要列表响应
public final class QueryCollectedMinutesRspModel implements ProtoMessage {

    @ProtoField(value = 1)
    public String offset;

    @ProtoField(value = 2)
    public Boolean hasMore;

    @ProtoField(value = 3)
    public List<PortalTaskModel> itemList;

    /**
     * Unmatched numbers fall through the switch without effect, and itemList keeps the decoded
     * list as given.
     */
    @Override
    public void decode(int index, Object value) {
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
