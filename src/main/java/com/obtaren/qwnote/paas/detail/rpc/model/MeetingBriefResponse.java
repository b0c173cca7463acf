/*
 * Holds an Integer extractStatus and a list of SummaryResultVO keypoints. decode sets them from
 * fields 1 and 2.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MeetingBriefResponse implements ProtoMessage {
    @ProtoField(1)
    public Integer extractStatus;

    @ProtoField(2)
    public List<SummaryResultVO> keypoints;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.extractStatus = (Integer) value;
                break;
            case 2:
                // This is a raw List cast, so a wrong element type shows up only when an element
                // is read as a SummaryResultVO.
                this.keypoints = (List) value;
                break;
        }
    }
}
