/*
 * Carries a task uuid with a list of MinutesModifyParagraphModel edits, stored by decode under
 * numbers 1 and 2.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesUpdateParagraphRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String taskUuid;

    @ProtoField(2)
    public List<MinutesModifyParagraphModel> modifyParagraphs;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.taskUuid = (String) value;
                break;
            case 2:
                // The list is stored as given, so its element types are not checked here.
                this.modifyParagraphs = (List) value;
                break;
        }
    }
}
