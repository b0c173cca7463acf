package com.obtaren.qwnote.dinger.realtime;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ImmutableMarker;
import unnamed.ProtoMessage;
import org.jetbrains.annotations.Nullable;

/**
 * gslbServers may be null as well as empty, so check both before iterating.
 */
public final class OneRtcAccessInfoDTO implements ProtoMessage {


    /**
     * appId
     */
    @ProtoField(1)
    @Nullable
    @ImmutableMarker
    public String appId;

    /**
     * userId
     */
    @ProtoField(2)
    @Nullable
    @ImmutableMarker
    public String userId;

    /**
     * gslbServers
     */
    @ProtoField(3)
    @Nullable
    @ImmutableMarker
    public List<String> gslbServers;

    /**
     * 数据解码方法
     * @param id id
     * @param value 值
     */
    @Override
    public void decode(int id, @Nullable Object value) {
        switch (id) {
            case 1:
                this.appId = (String) value;
                return;
            case 2:
                this.userId = (String) value;
                return;
            case 3:
                this.gslbServers = (List<String>) value;
                return;
            default:
                return;
        }
    }

}
