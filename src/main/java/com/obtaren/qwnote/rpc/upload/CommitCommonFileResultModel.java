/*
 * Result of commitCommonFile with one String resource URL; decode only reacts to field 1 and
 * ignores the rest.
 */
package com.obtaren.qwnote.rpc.upload;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/**
 * 确认上传完成响应模型
 */
public final class CommitCommonFileResultModel implements ProtoMessage {

    @ProtoField(1)
    public String resourceUrl; // 资源 URL

    @Override
    public void decode(int fieldNumber, Object value) {
        if (fieldNumber == 1) resourceUrl = (String) value;
    }
}
