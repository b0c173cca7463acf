/*
 * Declares the client log RPC calls: applyUploadUrl returns an ApplyUploadUrlResultModel with
 * upload credentials and a logId, and uploadLogDone takes a logId and rid with a Void result.
 */
package com.obtaren.qwnote.rpc.clientlog.idl;

import unnamed.ResultCallback5;
import unnamed.RuntimeClassAnnotation;
import unnamed.ServiceDomain;
import unnamed.RpcService;

@RuntimeClassAnnotation
@ServiceDomain("DD")
public interface ClientLogIService extends RpcService {

    /**
     * 申请客户端日志上传签名
     */
    void applyUploadUrl(ApplyUploadUrlRequestModel req,
                        ResultCallback5<ApplyUploadUrlResultModel> listener);

    /**
     * 上传日志完成通知
     */
    void uploadLogDone(String logId, String rid,
                       ResultCallback5<Void> listener);
}
