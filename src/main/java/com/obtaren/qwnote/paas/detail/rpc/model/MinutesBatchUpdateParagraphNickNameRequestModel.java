/*
 * Asks to set a speaker nickname on paragraphs of a minutes task. It carries the task uuid, a list
 * of paragraph ids, the current paragraph, a uid, the nickName and a globalChange string, each
 * filled by decode from its field number.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesBatchUpdateParagraphNickNameRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String taskUuid;

    @ProtoField(2)
    public List<ParagraphID> paragraphIDList;

    @ProtoField(3)
    public ParagraphID currentParagraph;

    @ProtoField(4)
    public String uid;

    @ProtoField(5)
    public String nickName;

    @ProtoField(6)
    public String globalChange;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.taskUuid = (String) value;
                break;
            case 2:
                // This is a raw List cast; the ParagraphID elements are not checked until they are
                // read.
                this.paragraphIDList = (List) value;
                break;
            case 3:
                this.currentParagraph = (ParagraphID) value;
                break;
            case 4:
                this.uid = (String) value;
                break;
            case 5:
                this.nickName = (String) value;
                break;
            case 6:
                // Kept as a String, not a Boolean, so any flag value arrives as text.
                this.globalChange = (String) value;
                break;
        }
    }
}
