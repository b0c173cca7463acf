/*
 * Request that sets the share range of a conference's transcription, plus a list of ids, each
 * field set by decode from its field number.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp;
import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziUpdateTranscribeShareRangeRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String requestId;
    @ProtoField(2)
    public String conferenceId;
    @ProtoField(3)
    public String scene;
    @ProtoField(4)
    public Integer shareRange;
    /**
     * The raw List cast in decode does not check element types, so a non-String element only fails
     * when it is read as a String.
     */
    @ProtoField(5)
    public List<String> roleSubResourceIds;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // Unknown numbers return without change.
        switch (index) {
            case 1:
                this.requestId = (String) value;
                return;
            case 2:
                this.conferenceId = (String) value;
                return;
            case 3:
                this.scene = (String) value;
                return;
            case 4:
                this.shareRange = (Integer) value;
                return;
            case 5:
                this.roleSubResourceIds = (List) value;
                return;
            default:
                return;
        }
    }
}
