/*
 * Holds one page of conference users plus paging data: lastOffset, a hasMore flag, totalNum and
 * activeNum counts, and the userList. decode sets each field from its tag and ignores unknown
 * tags.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziQueryPageUsersResultModel implements ProtoMessage {
    @ProtoField(1)
    public Long lastOffset;
    /**
     * This is null when tag 2 is absent, so unboxing it in a condition would throw
     * NullPointerException.
     */
    @ProtoField(2)
    public Boolean hasMore;
    @ProtoField(3)
    public Integer totalNum;
    @ProtoField(4)
    public Integer activeNum;
    @ProtoField(5)
    public List<MoziConfUserModel> userList;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.lastOffset = (Long) value;
                return;
            case 2:
                this.hasMore = (Boolean) value;
                return;
            case 3:
                this.totalNum = (Integer) value;
                return;
            case 4:
                this.activeNum = (Integer) value;
                return;
            case 5:
                // The raw List cast leaves elements unchecked until they are read as
                // MoziConfUserModel.
                this.userList = (List) value;
                return;
            default:
                return;
        }
    }
}
