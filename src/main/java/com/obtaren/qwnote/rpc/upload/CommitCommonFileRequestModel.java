/*
 * Request for commitCommonFile with business type, file name and extension, the same three String
 * fields and numbers as RequestCommonFileUploadRequestModel.
 */
package com.obtaren.qwnote.rpc.upload;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/**
 * 确认上传完成请求模型
 */
public final class CommitCommonFileRequestModel implements ProtoMessage {

    @ProtoField(1)
    public String bizType;     // 业务类型

    @ProtoField(2)
    public String fileName;    // 文件名称

    @ProtoField(3)
    public String extension;   // 文件扩展名

    @Override
    public void decode(int fieldNumber, Object value) {
        // Numbers outside 1 to 3 match no case and are ignored.
        switch (fieldNumber) {
            case 1: bizType = (String) value; break;
            case 2: fileName = (String) value; break;
            case 3: extension = (String) value; break;
        }
    }
}
