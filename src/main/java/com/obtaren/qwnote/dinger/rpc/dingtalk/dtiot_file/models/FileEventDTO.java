package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** A pushed change of cloud files: its kind (subType) and the files as they are now. */
public final class FileEventDTO implements ProtoMessage {
    @ProtoField(1)
    public String subType;

    @ProtoField(2)
    public List<FileDTO> files;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                subType = (String) value;
                break;
            case 2:
                files = (List<FileDTO>) value;
                break;
            default:
                break;
        }
    }
}
