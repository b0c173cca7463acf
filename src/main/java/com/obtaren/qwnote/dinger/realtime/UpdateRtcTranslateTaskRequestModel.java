/*
 * Carries an update for an RTC translate task, which it names by rtcTranslateTaskId. Beside the
 * account and device fields, it holds one source language, a list of target languages, a scene, a
 * TTS setting and a string-to-string attribute map, under proto field numbers 1 to 10.
 */
package com.obtaren.qwnote.dinger.realtime;

import java.util.List;
import java.util.Map;

import unnamed.ProtoField;
import unnamed.ImmutableMarker;
import unnamed.ProtoMessage;
import org.jetbrains.annotations.Nullable;

public final class UpdateRtcTranslateTaskRequestModel implements ProtoMessage {

    /**
     * 租户id类型
     */
    @ProtoField(1)
    @Nullable
    @ImmutableMarker
    public Integer accountType;

    /**
     *租户ID
     */
    @ProtoField(2)
    @Nullable
    @ImmutableMarker
    public String  accountId;

    /**
     *子账号id
     */
    @ProtoField(3)
    @Nullable
    @ImmutableMarker
    public String  requestId;

    /**
     *设备id
     */
    @ProtoField(4)
    @Nullable
    @ImmutableMarker
    public Long deviceId;

    /**
     *源语言
     */
    @ProtoField(5)
    @Nullable
    @ImmutableMarker
    public String  sourceLanguage;

    /**
     *目标语言
     */
    @ProtoField(6)
    @Nullable
    @ImmutableMarker
    public List<String>  targetLanguage;

    /**
     *场景
     */
    @ProtoField(7)
    @Nullable
    @ImmutableMarker
    public String scene;

    /**
     *rtc任务id
     */
    @ProtoField(8)
    @Nullable
    @ImmutableMarker
    public Long rtcTranslateTaskId;

    /**
     *翻译音频语音合成
     */
    @ProtoField(9)
    @Nullable
    @ImmutableMarker
    public Object rtcTranslateTts;

    /**
     *属性信息
     */
    @ProtoField(10)
    @Nullable
    @ImmutableMarker
    public Map<String,String> attributes;

    /**
     * 数据解码方法
     * @param id id
     * @param value 值
     */
    @Override
    public void decode(int id, @Nullable Object value) {
    }


}
