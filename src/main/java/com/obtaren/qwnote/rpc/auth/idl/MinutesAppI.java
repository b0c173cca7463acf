/*
 * Declares one asynchronous call that takes a user info model and answers through a callback.
 */
package com.obtaren.qwnote.rpc.auth.idl;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceDomain("DD")
public interface MinutesAppI extends RpcService {
    void getUserInfo(MinutesUserInfoModel request, ResultCallback5<MinutesCommonResponseModel> callback);
}
