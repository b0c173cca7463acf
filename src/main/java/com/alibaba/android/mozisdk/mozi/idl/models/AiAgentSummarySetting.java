/*
 * Conference AI summary setting with twelve fields tagged 1 to 12, each assigned by the matching
 * case in decode. Every field except one is boxed or a reference and stays null until its tag is
 * decoded; status is the single primitive.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them): the AI summary (ASR) setting of a conference. */
public final class AiAgentSummarySetting implements ProtoMessage {
    @ProtoField(1)
    public Integer receiverType;
    @ProtoField(2)
    public String receiverNick;
    @ProtoField(3)
    public Integer startType;
    @ProtoField(4)
    public Long creator;
    @ProtoField(5)
    public Long closer;
    @ProtoField(6)
    public Integer allowAllParticipantsStart;
    @ProtoField(7)
    public String value;
    /**
     * Primitive int: it reads 0 until tag 8 is decoded.
     */
    @ProtoField(8)
    public int status;
    @ProtoField(9)
    public Integer autoStartFailedCode;
    @ProtoField(10)
    public List<String> roleSubResourceIds;
    @ProtoField(11)
    public String receiverTypeChangeScene;
    @ProtoField(12)
    public String retainOriginalAudio;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.receiverType = (Integer) value;
                return;
            case 2:
                this.receiverNick = (String) value;
                return;
            case 3:
                this.startType = (Integer) value;
                return;
            case 4:
                this.creator = (Long) value;
                return;
            case 5:
                this.closer = (Long) value;
                return;
            case 6:
                this.allowAllParticipantsStart = (Integer) value;
                return;
            case 7:
                // this. is needed because the parameter named value shadows the field of the same
                // name.
                this.value = (String) value;
                return;
            case 8:
                // The Integer is unboxed into status, so a null value for tag 8 throws
                // NullPointerException instead of clearing the field.
                this.status = (Integer) value;
                return;
            case 9:
                this.autoStartFailedCode = (Integer) value;
                return;
            case 10:
                // Raw List cast: element types are not checked here, so a non-String element fails
                // only when it is read as a String.
                this.roleSubResourceIds = (List) value;
                return;
            case 11:
                this.receiverTypeChangeScene = (String) value;
                return;
            case 12:
                this.retainOriginalAudio = (String) value;
                return;
            default:
                return;
        }
    }
}
