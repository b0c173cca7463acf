/*
 * Stand-in for the IM SDK's trace IDL service AppStatusService (Alibaba's wukong SDK, not served):
 * the RPC that tells the server the app's status (active, silent, power mode), declared as the
 * app's other IDL services are. Called members only.
 */
package com.alibaba.wukong.idl.trace.client;

import unnamed.ResultCallback5;
import unnamed.RpcService;

public interface AppStatusService extends RpcService {
    void switchTo(int status, ResultCallback5<Void> callback);
}
