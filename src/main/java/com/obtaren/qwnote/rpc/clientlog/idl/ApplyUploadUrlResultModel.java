package com.obtaren.qwnote.rpc.clientlog.idl;

import unnamed.WireField;
import unnamed.WireMessage;

/**
 * 申请客户端日志上传签名响应体
 */
public final class ApplyUploadUrlResultModel implements WireMessage {

    @WireField(1)
    public String endpoint;

    @WireField(2)
    public String bucket;        // 桶名

    @WireField(3)
    public String objectKey;     // 上传路径

    @WireField(4)
    public String accessKeyId;

    @WireField(5)
    public String accessKeySecret;

    @WireField(6)
    public String securityToken; // 安全令牌

    @WireField(7)
    public Long expiresAtMs;     // 过期时间（毫秒）

    @WireField(8)
    public String logId;         // 客户端日志ID

    @Override
    public void decode(int fieldNumber, Object value) {
        // Unknown field numbers match no case and are ignored, so absent fields stay null.
        switch (fieldNumber) {
            case 1: endpoint = (String) value; break;
            case 2: bucket = (String) value; break;
            case 3: objectKey = (String) value; break;
            case 4: accessKeyId = (String) value; break;
            case 5: accessKeySecret = (String) value; break;
            case 6: securityToken = (String) value; break;
            // Any Number is widened to long, so both Integer and Long wire values decode.
            case 7: expiresAtMs = ((Number) value).longValue(); break;
            case 8: logId = (String) value; break;
        }
    }
}
