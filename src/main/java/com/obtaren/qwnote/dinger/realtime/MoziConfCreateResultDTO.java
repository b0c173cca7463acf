/*
 * Holds the result of creating a conference: its id, token, status sequence number, config string,
 * protocol version, start time and nested OneRTC access info. decode fills these one proto field
 * at a time.
 */
package com.obtaren.qwnote.dinger.realtime;

import unnamed.ProtoField;
import unnamed.ImmutableMarker;
import unnamed.ProtoMessage;
import org.jetbrains.annotations.Nullable;

/**
 * statusSeqNum, confProtocolVersion and startTime are boxed and may be null, so unboxing one
 * without a check throws NullPointerException. oneRTCAccessInfo may be null too.
 */
public final class MoziConfCreateResultDTO implements ProtoMessage {

    /**
     * 会议id
     */
    @ProtoField(1)
    @Nullable
    @ImmutableMarker
    public String conferenceId;

    /**
     * 会议令牌
     */
    @ProtoField(2)
    @Nullable
    @ImmutableMarker
    public String token;

    /**
     * 状态序号
     */
    @ProtoField(3)
    @Nullable
    @ImmutableMarker
    public Long statusSeqNum;


    /**
     * 其他配置
     */
    @ProtoField(4)
    @Nullable
    @ImmutableMarker
    public String config;

    /**
     * 会议协议版本
     */
    @ProtoField(5)
    @Nullable
    @ImmutableMarker
    public Integer confProtocolVersion;

    /**
     * 开始时间
     */
    @ProtoField(6)
    @Nullable
    @ImmutableMarker
    public Long startTime;

    /**
     * OneRTC 接入信息
     */
    @ProtoField(7)
    @Nullable
    @ImmutableMarker
    public OneRtcAccessInfoDTO oneRTCAccessInfo;


    /**
     * 数据解码方法
     * @param id id
     * @param value 值
     */
    @Override
    public void decode(int id, @Nullable Object value) {
        // The field number picks the target field, and the value is cast straight to that field's
        // type. For example, decode(5, Integer.valueOf(3)) sets confProtocolVersion to 3. A null
        // value sets that field to null, and a value of another type throws ClassCastException.
        switch (id) {
            case 1:
                this.conferenceId = (String) value;
                return;
            case 2:
                this.token = (String) value;
                return;
            case 3:
                // The value must already be a Long; an Integer passed for field 3 fails the cast
                // even when the number would fit.
                this.statusSeqNum = (Long) value;
                return;
            case 4:
                this.config = (String) value;
                return;
            case 5:
                this.confProtocolVersion = (Integer) value;
                return;
            case 6:
                this.startTime = (Long) value;
                return;
            // The nested message arrives already built as a OneRtcAccessInfoDTO; this cast does no
            // decoding of its own.
            case 7:
                this.oneRTCAccessInfo = (OneRtcAccessInfoDTO) value;
                return;
            // Any field number outside 1 to 7 is ignored without error, and the fields already set
            // are left untouched.
            default:
                return;
        }
    }
}
