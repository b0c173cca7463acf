/*
 * Holds a list of MarkedSpeakerInfoModel under field 1.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class GetMarkedSpeakerListResponseModel implements ProtoMessage {
    @ProtoField(1)
    public List<MarkedSpeakerInfoModel> speakerList;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                // This is a raw List cast: element types are not checked here, only when an
                // element is read as a MarkedSpeakerInfoModel.
                this.speakerList = (List) value;
                break;
        }
    }
}
