package com.obtaren.qwnote.paas.search.idl;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/**
 * searchA1Minutes request: the keyword, the page (offset token and size) and the filter (favourites
 * only, or the uuids of one tag's minutes).
 */
public final class SearchA1MinutesReqModel implements ProtoMessage {

    @ProtoField(value = 1)
    public String keyword;

    @ProtoField(value = 2)
    public String offset;

    @ProtoField(value = 3)
    public Integer pageSize;

    @ProtoField(value = 4)
    public Boolean collectedOnly;

    @ProtoField(value = 5)
    public List<String> taskUuidList;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.keyword = (String) value;
                break;
            case 2:
                this.offset = (String) value;
                break;
            case 3:
                this.pageSize = (Integer) value;
                break;
            case 4:
                this.collectedOnly = (Boolean) value;
                break;
            case 5:
                this.taskUuidList = (List) value;
                break;
        }
    }
}
