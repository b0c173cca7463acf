/*
 * Response of applyUploadUrl carrying an upload target, temporary credentials, an expiry and a log
 * id; decode fills one numbered field per call and ignores unknown numbers.
 */
package com.obtaren.qwnote.rpc.clientlog.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/**
 * 申请客户端日志上传签名响应体
 */
public final class ApplyUploadUrlResultModel implements ProtoMessage {

    @ProtoField(1)
    public String endpoint;

    @ProtoField(2)
    public String bucket;        // 桶名

    @ProtoField(3)
    public String objectKey;     // 上传路径

    @ProtoField(4)
    public String accessKeyId;

    @ProtoField(5)
    public String accessKeySecret;

    @ProtoField(6)
    public String securityToken; // 安全令牌

    @ProtoField(7)
    public Long expiresAtMs;     // 过期时间（毫秒）

    @ProtoField(8)
    public String logId;         // 客户端日志ID

    @Override
    public void decode(int fieldNumber, Object value) {
        // Numbers with no matching case are skipped, and cases 1 to 8 map one-to-one to the
        // ProtoField numbers above.
        switch (fieldNumber) {
            case 1: endpoint = (String) value; break;
            case 2: bucket = (String) value; break;
            case 3: objectKey = (String) value; break;
            case 4: accessKeyId = (String) value; break;
            case 5: accessKeySecret = (String) value; break;
            case 6: securityToken = (String) value; break;
            // Any Number is accepted and converted by longValue, so an Integer 5000 becomes 5000L;
            // a null value throws NullPointerException.
            case 7: expiresAtMs = ((Number) value).longValue(); break;
            case 8: logId = (String) value; break;
        }
    }
}
