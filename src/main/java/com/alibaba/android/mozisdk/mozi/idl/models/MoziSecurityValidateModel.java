/*
 * Holds five strings: content MD5, media id, content type, sequence id and conference id. decode
 * assigns them from field indices 1 to 5, ignores any other index, and throws ClassCastException
 * for a non-String value.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziSecurityValidateModel implements ProtoMessage {
    @ProtoField(1)
    public String contentMd5;
    @ProtoField(2)
    public String mediaId;
    @ProtoField(3)
    public String contentType;
    /**
     * MoziSecurityValidateResultModel carries a sequenceId too, at field 1 rather than 4, because
     * field numbers are set per message.
     */
    @ProtoField(4)
    public String sequenceId;
    @ProtoField(5)
    public String conferenceId;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.contentMd5 = (String) value;
                return;
            case 2:
                this.mediaId = (String) value;
                return;
            case 3:
                this.contentType = (String) value;
                return;
            case 4:
                this.sequenceId = (String) value;
                return;
            case 5:
                this.conferenceId = (String) value;
                return;
            default:
                return;
        }
    }
}
