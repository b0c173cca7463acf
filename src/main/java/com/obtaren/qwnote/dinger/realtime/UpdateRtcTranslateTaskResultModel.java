package com.obtaren.qwnote.dinger.realtime;

import unnamed.ProtoMessage;
import org.jetbrains.annotations.Nullable;

/**
 * Declares no fields, and decode ignores every id and value, so an instance carries no data.
 */
public final class UpdateRtcTranslateTaskResultModel implements ProtoMessage {

    /**
     * 数据解码方法
     * @param id id
     * @param value 值
     */
    @Override
    public void decode(int id, @Nullable Object value) {

    }
}
