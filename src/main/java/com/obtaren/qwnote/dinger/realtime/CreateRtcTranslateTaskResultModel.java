package com.obtaren.qwnote.dinger.realtime;

import unnamed.ProtoField;
import unnamed.ImmutableMarker;
import unnamed.ProtoMessage;
import org.jetbrains.annotations.Nullable;

/**
 * Holds one nullable RtcTranslateTaskDTO at index 1.
 */
public final class CreateRtcTranslateTaskResultModel implements ProtoMessage {
    /**
     * RTC 任务信息
     */
    @ProtoField(1)
    @Nullable
    @ImmutableMarker
    public RtcTranslateTaskDTO rtcTranslateTask;

    /**
     * 数据解码方法
     * @param id id
     * @param value 值
     */
    @Override
    public void decode(int id, @Nullable Object value) {
        switch (id) {
            case 1:
                this.rtcTranslateTask = (RtcTranslateTaskDTO) value;
                return;
            default:
                return;
        }
    }

}
