/*
 * Stand-in for the IM SDK's log IDL service ClientLogIService (Alibaba's wukong SDK, not served):
 * the RPC interface that reports an uploaded log file, as the app's other IDL services are
 * declared (RpcService, one ResultCallback5 per call). Called members only.
 */
package com.alibaba.wukong.idl.log.client;

import com.alibaba.wukong.idl.log.models.AlarmModel;
import com.alibaba.wukong.idl.log.models.UploadModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;

public interface ClientLogIService extends RpcService {
    void upload(UploadModel model, ResultCallback5<Void> callback);

    /** Reports a client alarm (AlarmReporter). */
    void alarm(AlarmModel model, ResultCallback5<Void> callback);
}
