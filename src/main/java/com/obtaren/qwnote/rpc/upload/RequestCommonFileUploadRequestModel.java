/*
 * Request for requestCommonFileUpload holding business type, file name and extension as Strings,
 * decoded from fields 1 to 3 with other numbers ignored.
 */
package com.obtaren.qwnote.rpc.upload;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/**
 * 通用上传申请 - 请求模型
 */
public final class RequestCommonFileUploadRequestModel implements ProtoMessage {

    @ProtoField(1)
    public String bizType;     // 业务类型

    @ProtoField(2)
    public String fileName;    // 文件名

    @ProtoField(3)
    public String extension;   // 文件扩展名

    @Override
    public void decode(int fieldNumber, Object value) {
        // A null value sets the field to null without error.
        switch (fieldNumber) {
            case 1: bizType = (String) value; break;
            case 2: fileName = (String) value; break;
            case 3: extension = (String) value; break;
        }
    }
}
